/*
 * Adapts a Lucene Tokenizer to IStringTokenizer. reset feeds the string in through a StringReader,
 * hasMoreTokens advances the stream, and nextToken reads the current term.
 */
package de.taldadex.ml.impl.util.tokenizer;

import java.io.IOException;
import java.io.StringReader;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.Tokenizer;
import org.apache.lucene.analysis.tokenattributes.TermAttribute;

/**
 * a simple Lucene Tokenizer adapter
 * 
 * NOTE: reset the string before calling {@link LuceneStringTokenizer#hasMoreTokens()}
 * 
 */
public class LuceneStringTokenizer extends AbstractStringTokenizer
{
    protected static final Logger log    = Logger.getLogger(LuceneStringTokenizer.class);
    final Tokenizer               luceneTokenizer;
    
    public LuceneStringTokenizer(Tokenizer luceneTokenizer)
    {
        this.luceneTokenizer = luceneTokenizer;
    }
    
    @Override
    public void reset(String value)
    {
        try
        {
            // An IOException here is only logged, so the caller gets no signal that the new input
            // was not taken.
            luceneTokenizer.reset(new StringReader(value));
        }
        catch (IOException e)
        {
            log.error(e,e);
        }
    }
    
    @Override
    public boolean hasMoreTokens()
    {
        try
        {
            // Each call consumes one token, so calling hasMoreTokens twice skips a term. nextToken
            // returns a meaningful term only after a true result.
            return luceneTokenizer.incrementToken();
        }
        catch (IOException e)
        {
            log.error(e,e);
            return false;
        }
    }
    
    @Override
    public String nextToken()
    {
        // Reads the term of the tokenizer's term attribute. Returns null if it has none.
        if(luceneTokenizer.hasAttribute(TermAttribute.class)){
            return luceneTokenizer.getAttribute(TermAttribute.class).term();
        }
        return null;
    }
}
