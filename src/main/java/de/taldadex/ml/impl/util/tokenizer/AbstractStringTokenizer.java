package de.taldadex.ml.impl.util.tokenizer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * the concrete implementation should be initialized with a String or {@link IStringTokenizer#reset(String)} should
 * always be called at least once before iterating over the tokens
 * 
 * 
 */
public abstract class AbstractStringTokenizer implements IStringTokenizer
{
    /**
     * The iterator shares the tokenizer's state, so iterating consumes tokens. A second iteration
     * only sees what is left.
     */
    public Iterator<String> iterator()
    {
        return new Iterator<String>()
        {
            
            public boolean hasNext()
            {
                return hasMoreTokens();
            }
            
            public String next()
            {
                return nextToken();
            }
            
            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        };
    }
    
    /**
     * Collects only the remaining tokens and leaves the tokenizer exhausted.
     */
    public String[] toArray()
    {
        ArrayList<String> tokens = new ArrayList<String>();
        for (String token : this)
        {// iterates over *this* (over the iterator)
            tokens.add(token);
        }
        return tokens.toArray(new String[tokens.size()]);
    }
}
