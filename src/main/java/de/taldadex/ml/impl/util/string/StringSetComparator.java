/*
 * Compares two string sets by their keys alone and ignores the map values. count tallies the
 * shared keys and each map's key count, and the dice, jaccard and cosine overloads turn those
 * three numbers into a score. For keys {a,b,c} and {b,c,d}, count gives {2,3,3}, so dice is
 * 4/6≈0.667, jaccard is 2/4=0.5 and cosine is 2/3≈0.667.
 */
package de.taldadex.ml.impl.util.string;

import java.util.Map;

public class StringSetComparator
{
    public static int[] count(Map<String, Integer> set1, Map<String, Integer> set2)
    {
        int inBoth = 0;
        int inFirstButNotInSecond = 0;
        int inSecondButNotInFirst = 0;
        
        for (String set1Str : set1.keySet())
        {
            if(set2.containsKey(set1Str))
                inBoth++;
            else
                inFirstButNotInSecond++;
        }
        
        for (String set2Str : set2.keySet())
        {
            if(!set1.containsKey(set2Str))
                inSecondButNotInFirst++;
        }
        
        // inFirst and inSecond equal the key counts of set1 and set2, and callers of the int
        // overloads must pass them in this order.
        final int inFirst = inFirstButNotInSecond + inBoth;
        final int inSecond = inSecondButNotInFirst + inBoth;
        
        return new int[]{inBoth, inFirst, inSecond};
    }
    
    public static float dice(Map<String, Integer> set1, Map<String, Integer> set2)
    {
        int[] stats = count(set1, set2);
        return dice(stats[0], stats[1], stats[2]);
    }
    
    public static float dice(int inBoth, int inFirst, int inSecond)
    {
        // With two empty sets the float division is 0/0, which yields NaN rather than an
        // exception.
        return 2.0f*inBoth/(inFirst+inSecond);
    }
    
    public static float jaccard(Map<String, Integer> set1, Map<String, Integer> set2)
    {
        int[] stats = count(set1, set2);
        return jaccard(stats[0], stats[1], stats[2]);
    }
    
    public static float jaccard(int inBoth, int inFirst, int inSecond)
    {
        return 1.0f*inBoth/(inFirst+inSecond-inBoth);
    }
    
    public static float cosine(Map<String, Integer> set1, Map<String, Integer> set2)
    {
        int[] stats = count(set1, set2);
        return cosine(stats[0], stats[1], stats[2]);
    }
    
    public static float cosine(int inBoth, int inFirst, int inSecond)
    {
        return 1.0f*inBoth/(float)Math.sqrt(inFirst*inSecond);
    }
}
