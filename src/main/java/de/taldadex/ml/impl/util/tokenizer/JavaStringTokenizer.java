/*
 * Adapts java.util.StringTokenizer to IStringTokenizer. The delimiter set stays fixed for the
 * object's life, while reset swaps in a new input string.
 */
package de.taldadex.ml.impl.util.tokenizer;

import java.util.StringTokenizer;

/**
 * a simple java.util.StringTokenizer adapter
 * 
 * 
 */
public class JavaStringTokenizer extends AbstractStringTokenizer
{
    protected StringTokenizer tokenizer;
    protected final String del;
    
    public JavaStringTokenizer()
    {
        // The no-argument form starts on an empty string with the whitespace delimiters, so it
        // reports no tokens until reset.
        this("");
    }
    
    public JavaStringTokenizer(String str)
    {
        this(str, " \t\n\r\f");
    }
    
    public JavaStringTokenizer(String str, String delim)
    {
        tokenizer = new StringTokenizer(str, delim);
        del = delim;
    }
    
    @Override
    public void reset(String str)
    {
        tokenizer = new StringTokenizer(str, del);
    }
    
    @Override
    public boolean hasMoreTokens()
    {
        return tokenizer.hasMoreTokens();
    }
    
    @Override
    public String nextToken()
    {
        return tokenizer.nextToken();
    }
}
