/*
 * Splits a string into lowercase word tokens, for identifiers written in mixed styles. reset does
 * all the work: it cuts at space, dot, underscore and hyphen, then either keeps a piece whole or
 * splits it where the character class changes. It stores each distinct token once, in first-seen
 * order, in tokenList, and hasMoreTokens and nextToken then walk that list. reset must run before
 * nextToken.
 */
package de.taldadex.ml.impl.util.tokenizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * supports different styles like: this IS_an-athlete-TEST-0815dr3ast0r-43fast11drunk
 * 
 */
public class ComaStringTokenizer extends AbstractStringTokenizer
{
    ArrayList<String> tokenList;
    Iterator<String>  it;
    
    @Override
    public void reset(String str)
    {
        tokenList = new ArrayList<String>();
        if (str != null && str.length() > 0)
        {
            String delimiters = " ._-";
            StringTokenizer st = new StringTokenizer(str, delimiters);
            while (st.hasMoreTokens())
            {
                String elem = st.nextToken();
                int elemLen = elem.length();
                
                int upperCount = 0;
                // Type 0 covers every character that is neither uppercase nor a digit, so
                // punctuation is grouped with lowercase letters.
                int[] charType = new int[elemLen]; // 0==lower; 1==upper; 2=digit
                for (int i = 0; i < elemLen; i++)
                {
                    char c = elem.charAt(i);
                    if (Character.isUpperCase(c))
                    {
                        upperCount++;
                        charType[i] = 1;
                    }
                    else if (Character.isDigit(c))
                        charType[i] = 2;
                    else
                        charType[i] = 0;
                }
                
                // Mostly uppercase pieces such as IS stay whole as one token. With exactly half
                // uppercase, as in HTMLParser (5 of 10), the piece is split instead.
                if (upperCount > elemLen / 2)
                { // more than half chars are upper chars
                    // add token and proceed with next
                    final String token = elem.toLowerCase();
                    // contains makes every add a linear scan, and a repeated token keeps its first
                    // position.
                    if (!tokenList.contains(token))
                        tokenList.add(token);
                }
                else
                {
                    int begin = 0;
                    // StringTokenizer never returns empty tokens, so charType[0] always exists.
                    int lastState = charType[0];
                    for (int i = 0; i < charType.length; i++)
                    {
                        if (lastState != charType[i])
                        {// token border found
                            if (lastState == 1)
                            {
                                // An uppercase run followed by a digit ends right at i, so A1
                                // gives a and 1.
                                if (charType[i] == 2)
                                { // e.g. next is a digit
                                  // token end
                                    final String token = elem.substring(begin, i).toLowerCase();
                                    if (!tokenList.contains(token))
                                        tokenList.add(token);
                                    begin = i;
                                }
                                else if (i - begin > 1)
                                {
                                    // add token if not the first char IS_an
                                    final String token = elem.substring(begin, i - 1).toLowerCase();
                                    if (!tokenList.contains(token))
                                        tokenList.add(token);
                                    
                                    // When an uppercase run meets a lowercase letter, the run's
                                    // last capital starts the next word. HTMLParser emits html at
                                    // i=5, sets begin=4 and steps i back to 4, so lastState
                                    // becomes uppercase again; at i=5 the gap i-begin is 1, which
                                    // adds nothing, and the piece ends as parser.
                                    begin = i - 1;// one char before the change
                                    --i;
                                }
                            }
                            else if (lastState == 0)
                            { // (i-1) was lower
                                // Lowercase and digit runs end at any class change, so 0815dr3
                                // yields 0815, dr and 3.
                                final String token = elem.substring(begin, i).toLowerCase();
                                if (!tokenList.contains(token))
                                    tokenList.add(token);
                                begin = i;
                            }
                            else
                            {// previous run was digits
                                final String token = elem.substring(begin, i).toLowerCase();
                                if (!tokenList.contains(token))
                                    tokenList.add(token);
                                begin = i;
                            }
                            lastState = charType[i];
                        }
                    }
                    String lastToken = elem.substring(begin, elem.length()).toLowerCase();
                    if (!tokenList.contains(lastToken))
                        tokenList.add(lastToken);
                }
            }
        }
        // it is rebuilt on each reset, so the tokens of the previous string are dropped.
        it = tokenList.iterator();
    }
    
    @Override
    public boolean hasMoreTokens()
    {
        // Before the first reset there is no iterator, and no tokens are reported.
        if (it == null)
            return false;
        return it.hasNext();
    }
    
    @Override
    public String nextToken()
    {
        return it.next();
    }
}
