package de.taldadex.ml.impl.util.tokenizer;

/**
 * Never forget to call {@link IStringTokenizer#reset(String)} before iterating the tokens
 * 
 * 
 */
public interface IStringTokenizer extends Iterable<String>
{
    /**
     * sets the string whose tokens are iterated next
     * 
     * @param str
     */
    public void reset(String str);
    
    /**
     * Tests if this tokenizer has more tokens available.
     * 
     * @return <code>true</code> if there are more tokens available from this tokenizer's string; <code>false</code>
     *         otherwise.
     */
    public boolean hasMoreTokens();
    
    /**
     * Returns the next token from this string tokenizer.
     * 
     * @return the next token from this string tokenizer.
     */
    public String nextToken();
    
    /**
     * 
     * @return an array containing all remaining tokens of the current String
     */
    public String[] toArray();
}
