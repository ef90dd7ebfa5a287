/*
 * A Search subtype with no members, so price options get their own overloads.
 */
package town.fastnail.fastnail.search;

public class SearchPrices extends Search {
}
