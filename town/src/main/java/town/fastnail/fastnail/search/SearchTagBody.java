/*
 * A Serializable type with no members of its own.
 */
package town.fastnail.fastnail.search;

import java.io.Serializable;

public class SearchTagBody implements Serializable{
}
