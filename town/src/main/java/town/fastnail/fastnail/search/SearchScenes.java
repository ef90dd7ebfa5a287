/*
 * A Search subtype with no members, so scene options get their own overloads.
 */
package town.fastnail.fastnail.search;

public class SearchScenes extends Search {
}
