package de.taldadex.ml.impl.util.string;

import de.taldadex.ml.impl.util.GHashBag;
import de.taldadex.ml.impl.util.MutableInteger;

import java.util.Map;

public class NGramFunctions
{
    // padding on both ends for bigrams
    public static final String         ONE_SPACES     = "_";
    // padding on both ends for trigrams
    public static final String         TWO_SPACES     = "  ";
    // padding on both ends for 4-grams
    public static final String         THREE_SPACES     = " _ ";

    /**
     * 
     * @param str
     *            the string to split; null or empty yields null
     * @return the bag of padded trigrams of str
     */
    public static GHashBag<String> generateTriGramHashBag(String str)
    {
        // Null or empty input returns null rather than an empty bag, so callers must check for
        // null.
        if(str==null || str.length()==0)
            return null;
        // Two spaces on each side give every character a trigram of its own at both ends. For
        // example "ab" becomes "  ab  ", which yields "  a", " ab", "ab " and "b  ".
        str = TWO_SPACES + str + TWO_SPACES;
        final int n = 3;
        // A padded string of length L has L-2 trigrams, one per end index from 3 to L.
        int end = str.length() + 1;
        int s = 0;
        int e = n;
        GHashBag<String> grams = new GHashBag<String>();
        for (; e < end; e++)
        {
            grams.add(str.substring(s, e));
            s++;
        }
        return grams;
    }
    
    /**
     * 
     * @param str
     *            the string to split; null or empty yields null
     * @return the bag of n-grams of str, padded for n from 2 to 4
     */
    public static GHashBag<String> generateNGramHashBag(String str, final int n)
    {
        if(str==null || str.length()==0)
            return null;
        switch(n){
            case 2:
                str = ONE_SPACES + str + ONE_SPACES;
                break;
            case 3:
                str = TWO_SPACES + str + TWO_SPACES;
                break;
            case 4:
                str = THREE_SPACES + str + THREE_SPACES;
                break;
            default:
                break;
        }
        // For any n other than 2 to 4 the string is not padded. A string shorter than n then
        // yields an empty bag, not null.
        int end = str.length() + 1;
        int s = 0;
        GHashBag<String> grams = new GHashBag<String>();
        for (int e = n; e < end; e++)
        {
            grams.add(str.substring(s, e));
            s++;
        }
        return grams;
    }
    
    /**
     * adds the padded trigrams of str to the given bag
     * 
     * @param str
     * @param grams
     */
    public static void addGenerateTriGram(String str, GHashBag<String> grams)
    {
        if(str==null || str.length()==0)
            return;
        str = TWO_SPACES + str + TWO_SPACES;
        final int n = 3;
        int end = str.length() + 1;
        int s = 0;
        int e = n;
        for (; e < end; e++)
        {
            grams.add(str.substring(s, e));
            s++;
        }
    }
    
    public static float computeTriGramSimilarity(GHashBag<String> str1Trigrams, GHashBag<String> str2Trigrams)
    {
        // Null or empty bags give 0, which also keeps the divisor below from being zero.
        if(str1Trigrams==null || str2Trigrams==null || str1Trigrams.size()==0 || str2Trigrams.size()==0)
            return 0;
        
        GHashBag<String> grams1 = str1Trigrams;
        GHashBag<String> grams2 = str2Trigrams;
        
        int n = 0;
        
        // This only decides which bag is looped over and which is looked up. The sum comes out the
        // same either way.
        GHashBag<String> shortList = grams1.size()<grams2.size()?grams1:grams2;
        GHashBag<String> longList = grams1.size()<grams2.size()?grams2:grams1;
        
        for (Map.Entry<String, MutableInteger> e: shortList.entrySet())
        {
            MutableInteger mi = longList.get(e.getKey());
            if(mi!=null)
                n = n + mi.intValue() + e.getValue().intValue();
        }
        // Every shared gram counts with its multiplicity in both bags, divided by the total count
        // of both bags. For example {a:2} and {a:1,b:1} give 3/4 = 0.75. The result lies between 0
        // and 1.
        float sim = (float) n / (grams1.sumValues() + grams2.sumValues());
        return sim;
    }
}
