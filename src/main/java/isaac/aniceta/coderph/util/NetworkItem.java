/*
 * A plain holder for one network entry, filled only through its constructor. Tests read name from
 * the dialog adapter's items, and NetworkDataStore shows name and subtitle.
 */
package isaac.aniceta.coderph.util;

/**
 * One entry of the saved "Network" list; subtitle holds the entry's "Info".
 */
public class NetworkItem {
    public String name;
    public String subtitle;
    public String customSquid;
    public String payload;
    public String sni;
    public String direct;
    public int vpnMod;
    public boolean defaultProxy;

    public NetworkItem(String name, String subtitle, String customSquid, String payload, String sni, String direct, int vpnMod, boolean defaultProxy) {
        this.name = name;
        this.subtitle = subtitle;
        this.customSquid = customSquid;
        this.payload = payload;
        this.sni = sni;
        this.direct = direct;
        this.vpnMod = vpnMod;
        this.defaultProxy = defaultProxy;
    }
}
