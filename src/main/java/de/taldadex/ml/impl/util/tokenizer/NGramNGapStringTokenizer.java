/*
 * Returns the n-grams of a string as tokens, repeating each distinct gram as many times as the bag
 * counts it, in the bag's entry order. reset builds the bag and its entry iterator. hasMoreTokens
 * loads the next entry into next and cntDown once the current entry is used up, and nextToken
 * counts down.
 */
package de.taldadex.ml.impl.util.tokenizer;

import de.taldadex.ml.impl.util.GHashBag;
import de.taldadex.ml.impl.util.MutableInteger;
import de.taldadex.ml.impl.util.string.NGramFunctions;

import java.util.Iterator;
import java.util.Map;

public class NGramNGapStringTokenizer extends AbstractStringTokenizer
{
    GHashBag<String>                           ngrams;
    Iterator<Map.Entry<String, MutableInteger>> it;
    private int                                      cntDown     = 0;
    private String                                   next        = null;
    private final int                                n;
    
    public NGramNGapStringTokenizer(int n)
    {
        this.n = n;
    }
    
    public NGramNGapStringTokenizer(int n, String str)
    {
        this(n);
        reset(str);
    }
    
    @Override
    public void reset(String str)
    {
        // Null or empty input yields a null bag and so no tokens, and n outside 2 to 4 gets no
        // padding. For n=3, ab is padded with two spaces on each side and gives four grams, each
        // counted once.
        ngrams = NGramFunctions.generateNGramHashBag(str,n);
        cntDown = 0;
        if (ngrams != null)
            it = ngrams.entrySet().iterator();
        else
            it = null;
    }
    
    @Override
    public boolean hasMoreTokens()
    {
        if (it == null)
            return false;
        if (cntDown < 1)
        {
            if (!it.hasNext())
                return false;
            Map.Entry<String, MutableInteger> e = it.next();
            next = e.getKey();
            cntDown = e.getValue().intValue();
        }
        return true;
    }
    
    @Override
    public String nextToken()
    {
        cntDown--;
        return next;
    }
}
