package isaac.aniceta.coderph.util;

/**
 * The type of the app's data store; NetworkDataStore is the one in use.
 */
public interface DataStore extends Marker {
}
