/*
 * Builds a dialog that lists network entries read from the stored "Network" JSON file and filters
 * them by the radio button chosen as the mode. The constructor inflates the layout, wires the list
 * and the radio group, loads the list for the saved mode through applyMode, then wraps the view in
 * an AppDialog. Each load method appends matching entries to the shared items list and attaches a
 * new NetworkListAdapter over that same list, so callers clear items before loading. Picking an
 * entry saves the checked mode under "TweaksMode" and passes the row position to the
 * NetworkDataStore. The refresh methods rebuild the list and reselect by the index stored under
 * "NetworkPos".
 */
package isaac.aniceta.coderph.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import isaac.aniceta.coderph.MainApplication;
import isaac.aniceta.coderph.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkSelector {
	
	public Context context;
	public AppDialog.Builder dialogBuilder;
	public AppDialog dialog;
	/**
	 * One list object shared by every adapter this class creates; load methods only append, so
	 * whoever triggers a load must clear it first.
	 */
	public ArrayList<NetworkItem> items = new ArrayList<NetworkItem>();
	/**
	 * Replaced on each successful load; stays null if no load has ever finished without a
	 * JSONException.
	 */
	public NetworkListAdapter adapter;
	/**
	 * The preferences hold the mode under "TweaksMode"; this class reads "NetworkPos" but never
	 * writes it.
	 */
	public SharedPreferences preferences;
	public DataStore dataStore;
	public TextView titleView;
	public TextView subtitleView;
	public ImageView iconView;
	public LayoutInflater inflater;
	public ListView listView;
	public RadioGroup modeGroup;
	
	/**
	 * The three views are handed to selectNetwork on every pick and kept in fields so the refresh
	 * methods can update them too.
	 */
	public NetworkSelector(Context ctx, final TextView title, final TextView subtitle, final ImageView icon){
		this.context = ctx;
		this.titleView = title;
		this.subtitleView = subtitle;
		this.iconView = icon;
		// Both values come from static fields on MainApplication, so they must be set before
		// construction; dataStore is cast to NetworkDataStore whenever an entry is selected.
		preferences = MainApplication.prefs;
		dataStore = MainApplication.dataStore;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the view becomes the dialog's content further down.
		View view = inflater.inflate(R.layout.networks, null);
		listView = view.findViewById(R.id.networkList);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
			{
				// The position is the row index in the currently filtered items, not in the full
				// file; in Zain mode, for example, the first Zain entry is position 0 wherever it
				// sits in the JSON array.
				try{
					// The mode is saved only here, when an entry is picked; switching radio
					// buttons alone reloads the list but leaves "TweaksMode" unchanged. modeGroup
					// is assigned below, before any click can arrive.
					preferences.edit().putInt("TweaksMode", modeGroup.getCheckedRadioButtonId()).commit();
					((NetworkDataStore) dataStore).selectNetwork(position, adapter, title, subtitle, icon);
					adapter.notifyDataSetChanged();
				} catch (Exception e){
					// Failures are only printed to standard output; nothing is shown to the user.
					System.out.println("Networks Error: " + e.getMessage());
				}
				// The dialog closes even when selection throws, since the exception is caught
				// above.
				dialog.dismiss();
			}
		});
		modeGroup = view.findViewById(R.id.netCheckGroup);
		// The saved mode is checked before the change listener is attached, so restoring it does
		// not load the list twice.
		modeGroup.check(preferences.getInt("TweaksMode", R.id.rationetworks0));
		modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Without this clear, entries from the previously checked mode would remain above
				// the new ones, because every load method appends.
				items.clear();
				// A checked id matching none of the ten buttons loads nothing, leaving the list
				// empty.
				if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks0){
					loadAll();
				} else if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks1){
					loadWifiData();
				} else if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks2){
					loadMobily();
				} else if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks3){
					loadZain();
				} else if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks4){
					loadStc();
				} else if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks5){
					loadUae();
				} else if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks6){
					loadQatar();
				} else if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks7){
					loadOman();
				} else if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks8){
					loadKsa();
				} else if(modeGroup.getCheckedRadioButtonId() == R.id.rationetworks9){
					loadOthers();
				}
			}
		});
		// The initial list must be loaded explicitly, because checking the saved button above
		// happened before the listener existed.
		applyMode();
		dialogBuilder = new AppDialog.Builder(context);
		// The inflated view holding the list and the radio group becomes the dialog's content.
		dialogBuilder.params.view = view;
		dialog = dialogBuilder.create();
	}
	
	// Networks whose names match none of the other modes
	public final void loadOthers(){
		try { 
			// Every call re-reads and re-parses the whole file, so the list always reflects the
			// file as it is now.
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			// Each entry must carry all eight keys with the right types; a missing or mistyped key
			// throws JSONException, which ends the loop, keeps the entries already added and skips
			// creating the adapter.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// Lower-casing makes the test case-insensitive; "Zain 4G" becomes "zain 4g",
				// contains "zain" and is excluded, while a name containing none of the ten
				// substrings is kept.
				if(!name.toLowerCase().contains("wifi") && !name.toLowerCase().contains("data") && !name.toLowerCase().contains("protocol") && !name.toLowerCase().contains("mobily") && !name.toLowerCase().contains("zain") && !name.toLowerCase().contains("stc") && !name.toLowerCase().contains("uae") && !name.toLowerCase().contains("qatar") && !name.toLowerCase().contains("oman") && !name.toLowerCase().contains("ksa")){
					items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
				}
			}
			// The adapter is created only after the loop, so it wraps the complete filtered list.
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final void loadMobily(){
		try { 
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// A substring test, so "MOBILY Promo" and "Mobily Data" both match, and the latter
				// also appears under the Wifi/Data mode.
				if(name.toLowerCase().contains("mobily")){
				items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
				}
			}
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final void loadUae(){
		try { 
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// Matches "uae" anywhere in the lower-cased name.
				if(name.toLowerCase().contains("uae")){
					items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
				}
			}
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final void loadAll(){
		try { 
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// No filter: every parsed entry is added in file order, so here positions equal
				// indexes in the JSON array.
				items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
			}
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final void loadOman(){
		try { 
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// Matches "oman" anywhere in the lower-cased name.
				if(name.toLowerCase().contains("oman")){
					items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
				}
			}
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final void loadKsa(){
		try { 
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// Matches "ksa" anywhere in the lower-cased name.
				if(name.toLowerCase().contains("ksa")){
					items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
				}
			}
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final void loadZain(){
		try { 
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// Matches "zain" anywhere in the lower-cased name.
				if(name.toLowerCase().contains("zain")){
					items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
				}
			}
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final void loadQatar(){
		try { 
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// Matches "qatar" anywhere in the lower-cased name.
				if(name.toLowerCase().contains("qatar")){
					items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
				}
			}
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final void loadWifiData(){
		try { 
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// Any of three substrings qualifies, so one entry can appear here and under a
				// carrier mode; "Zain Data" matches both "data" and "zain".
				if(name.toLowerCase().contains("wifi") || name.toLowerCase().contains("data") || name.toLowerCase().contains("protocol")){
					items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
				}
			}
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final void loadStc(){
		try { 
			JSONArray jsonArray = new JSONArray(new JsonFileStorage(context, "Network").read());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String name = jsonObject.getString("Name");
				String info = jsonObject.getString("Info");
				String customSquid = jsonObject.getString("CustomSquid");
				String payload = jsonObject.getString("Payload");
				String sni = jsonObject.getString("Sni");
				String direct = jsonObject.getString("Direct");
				int vpnMod = jsonObject.getInt("VPNMod");
				boolean defaultProxy = jsonObject.getBoolean("DefaultProxy");
				// Also a substring test, so any lower-cased name with the letters "stc" in
				// sequence matches, not only names starting with them.
				if(name.toLowerCase().contains("stc")){
					items.add(new NetworkItem(name, info, customSquid, payload, sni, direct, vpnMod, defaultProxy));
				}
			}
			adapter = new NetworkListAdapter(context, items);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// Loads the list for the mode stored under "TweaksMode"
	public final void applyMode(){
		// The stored value is read again in each branch; with nothing stored the default selects
		// the first button and loads every entry. An unknown stored id loads nothing and leaves
		// items as the caller left it.
		if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks0){
			loadAll();
		} else if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks1){
			loadWifiData();
		} else if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks2){
			loadMobily();
		} else if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks3){
			loadZain();
		} else if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks4){
			loadStc();
		} else if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks5){
			loadUae();
		} else if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks6){
			loadQatar();
		} else if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks7){
			loadOman();
		} else if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks8){
			loadKsa();
		} else if(preferences.getInt("TweaksMode", R.id.rationetworks0) == R.id.rationetworks9){
			loadOthers();
		}
	}
	
	/**
	 * Rebuilds the list for the stored mode, then selects the entry one before the stored index.
	 */
	public void refreshPrevious(){
		items.clear();
		applyMode();
		// The list is rebuilt before reselecting so the stored index is resolved against fresh
		// data. No adapter exists when no load has succeeded.
		if(adapter != null) adapter.notifyDataSetChanged();
		// The index is one less than "NetworkPos"; a stored 3 selects position 2 in the rebuilt
		// list. The adapter passed may be null if no load has succeeded.
		try{
			((NetworkDataStore) dataStore).selectNetwork(preferences.getInt("NetworkPos", 0) - 1, adapter, titleView, subtitleView, iconView);
		} catch (Exception e){
			System.out.println("Networks Error: " + e.getMessage());
		}
	}
	
	/**
	 * Same rebuild as refreshPrevious, but reselects the stored index itself without any offset.
	 */
	public void refreshCurrent(){
		items.clear();
		applyMode();
		if(adapter != null) adapter.notifyDataSetChanged();
		// A stored "NetworkPos" of 3 selects position 3 in the list rebuilt for the saved mode;
		// any exception is only printed.
		try{
			((NetworkDataStore) dataStore).selectNetwork(preferences.getInt("NetworkPos", 0), adapter, titleView, subtitleView, iconView);
		} catch (Exception e){
			System.out.println("Networks Error: " + e.getMessage());
		}
	}
	
}
