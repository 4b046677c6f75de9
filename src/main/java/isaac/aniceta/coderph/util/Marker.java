/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package isaac.aniceta.coderph.util;

public interface Marker
{
}
