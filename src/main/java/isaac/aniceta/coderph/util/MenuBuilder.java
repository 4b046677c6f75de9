package isaac.aniceta.coderph.util;

/**
 * A menu whose items a MenuPresenter shows.
 */
public class MenuBuilder {
}
