/*
 * Runs a map settings panel with a three-way sound choice, two view-mode radios, a day/night/auto
 * selector and an automatic scale-change checkbox. Callers set the root view, view options and
 * controller, then call initViews, which finds the views, wires the close and selection handlers
 * and applies a theme chosen from the stored "viewMode" value. Each selection writes a string into
 * the map preference store, changes the shared MapAdapterViewOptions and pushes it through
 * mapController.setNaviOptions. The two theme methods recolour the panel, reinstall the selection
 * listeners and restore checked states from the stored preferences. A main-thread handler hides
 * the panel's layer 8 seconds after the last interaction that restarts it, unless an immediate
 * close cancels it first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.talvovo.map.adapter.NightModeAdapterCheckBox;
import com.talvovo.map.adapter.NightModeAdapterLinearLayout;
import com.talvovo.map.adapter.NightModeAdapterRadioButton;
import com.talvovo.map.adapter.NightModeAdapterTextView;
import com.talvovo.map.adapter.NightModeAdapterView;

/**
 * Holds references to the panel's views, all found by initViews; they stay null until then, and
 * both theme methods dereference them, so a theme call must come after initViews has run.
 */
public class NightModeSettingsPanel {
	/**
	 * Delay in milliseconds, 8 seconds, between the last timer restart and the automatic close.
	 */
	private static final int AUTO_DISMISS_MS = 8000;
	public final Context context;
	/**
	 * Bound to the main looper, so the delayed close runs on the UI thread whatever thread builds
	 * the panel; it is also the only queue the timer methods clear.
	 */
	public final Handler handler;

	/**
	 * Inflated layout supplied through setRootView; initViews searches it for every child. Each
	 * close path sets it to null, so initViews needs a fresh setRootView before it can run again.
	 */
	public View rootView;
	public LinearLayout parentLayout;
	public NightModeAdapterLinearLayout topLayout;
	public NightModeAdapterLinearLayout dayNightLayout;

	public NightModeAdapterLinearLayout broadcastLayout;
	public NightModeAdapterTextView broadcastTitle;
	public NightModeAdapterRadioButton leftRadio;
	public NightModeAdapterRadioButton centerRadio;
	public NightModeAdapterRadioButton rightRadio;

	public NightModeAdapterLinearLayout modeView;
	public NightModeAdapterTextView modeCaption;
	public NightModeAdapterRadioButton navi3dUpRadio;
	public NightModeAdapterRadioButton navi2dNorthRadio;

	public NightModeAdapterTextView preferenceCaption;
	public NightModeAdapterView separator;
	public NightModeAdapterTextView preferenceCaptionTitle;
	public NightModeAdapterTextView selectAutoView;
	public NightModeAdapterTextView selectDayView;
	public NightModeAdapterTextView selectNightView;
	public NightModeAdapterView viewModeLineLeft;
	public NightModeAdapterView viewModeLineRight;
	public NightModeAdapterView separatorBottom;
	public NightModeAdapterTextView scaleAutoChangeCaption;
	public NightModeAdapterCheckBox autoChangeCheckBox;
	public Button selectCompleteButton;

	/**
	 * Receives every options change through setNaviOptions and supplies the map type that picks
	 * the theme in auto mode; initViews dereferences it, so it must be set first.
	 */
	public NaviViewHolder mapController;
	/**
	 * One shared options object that each handler changes in place and then hands to
	 * mapController; it must be set before initViews, which uses it right away.
	 */
	public MapAdapterViewOptions viewOptions;
	/**
	 * Becomes true when the right sound radio is clicked while checked and a preview starts; it is
	 * cleared only when the left or center radio becomes checked, not on close and not by the
	 * right radio's own check change.
	 */
	public boolean playSoundPending = false;

	public NightModeSettingsPanel(Context context) {
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Reports whether the last sound action started a preview that a left or center choice has not
	 * since replaced.
	 */
	public boolean isPlaySoundPending() {
		return playSoundPending;
	}

	/**
	 * Call only after setRootView, setViewOptions and setMapController. Every view is looked up
	 * before any theme is applied, because the theme methods touch all the view fields and would
	 * hit nulls if run earlier.
	 */
	public void initViews() {
		parentLayout = (LinearLayout)rootView.findViewById(R.id.layout_parent);
		// A tap on the parent layout closes the panel at once: hide layer 2 when the current
		// activity is a MapPageHost, drop the root view and cancel the pending timer, so the timer
		// cannot run another hide later.
		parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// If the current activity is of another type, only the local cleanup below runs
				// and no layer is hidden.
				Activity activity = AMapAppGlobal.getNewMapActivity();
				if (activity instanceof MapPageHost) {
					((MapPageHost) activity).hideLayer(2);
				}
				// The view fields keep their references; only rootView is cleared, which blocks
				// another initViews until a new layout is set.
				rootView = null;
				cancelPendingClose();
			}
		});

		topLayout = (NightModeAdapterLinearLayout)rootView.findViewById(R.id.top_layout);
		// Taps on the top section count as interaction: they only push the automatic close back by
		// 8 seconds and do not close the panel.
		topLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startAutoDismissTimer();
			}
		});
		broadcastLayout = (NightModeAdapterLinearLayout)rootView.findViewById(R.id.rly_broadcast);
		broadcastTitle = (NightModeAdapterTextView)rootView.findViewById(R.id.rly_broadcast_title);
		RadioGroup broadcastModeGroup = (RadioGroup)rootView.findViewById(R.id.rg_broadcast_model);
		leftRadio = (NightModeAdapterRadioButton)rootView.findViewById(R.id.rly_btn_left);
		centerRadio = (NightModeAdapterRadioButton)rootView.findViewById(R.id.rly_btn_center);
		rightRadio = (NightModeAdapterRadioButton)rootView.findViewById(R.id.rly_btn_right);

		modeView = (NightModeAdapterLinearLayout)rootView.findViewById(R.id.mode_view);
		modeCaption = (NightModeAdapterTextView)rootView.findViewById(R.id.mode_caption);
		RadioGroup modeRadioGroup = (RadioGroup)rootView.findViewById(R.id.mode_radio_group);
		navi3dUpRadio = (NightModeAdapterRadioButton)rootView.findViewById(R.id.navi_3d_up_radio_btn);
		navi2dNorthRadio = (NightModeAdapterRadioButton)rootView.findViewById(R.id.navi_2d_north_radio_btn);

		dayNightLayout = (NightModeAdapterLinearLayout)rootView.findViewById(R.id.dayNight_mode);
		preferenceCaption = (NightModeAdapterTextView)rootView.findViewById(R.id.preference_caption);
		separator = (NightModeAdapterView)rootView.findViewById(R.id.separator);
		preferenceCaptionTitle = (NightModeAdapterTextView)rootView.findViewById(R.id.preference_caption_title);
		selectAutoView = (NightModeAdapterTextView)rootView.findViewById(R.id.nightmode_select_auto);
		// Choosing auto stores "2" before the theme is applied, because the theme methods read
		// "viewMode" back to decide which of the three selectors to highlight; in the other order
		// the previous choice would stay highlighted.
		selectAutoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PerformanceReporter.getInstance().getMapPreference().putValue("viewMode", String.valueOf(2));
				viewOptions.setDayNightMode(MapAdapterViewOptions.DAY_NIGHT_AUTO);
				mapController.setNaviOptions(viewOptions);
				// In auto mode the panel colours follow the map type: types 3 and 6 get the night
				// theme and every other type the day theme. Example: type 6 runs applyNightTheme,
				// which then highlights the auto selector because "2" is already stored.
				int mapType = mapController.getMap().getMapType();
				if (mapType == 3 || mapType == 6) {
					applyNightTheme();
				} else {
					applyDayTheme();
				}
				// The close timer restarts last, so the 8 seconds count from after the theme work.
				startAutoDismissTimer();
			}
		});

		selectDayView = (NightModeAdapterTextView)rootView.findViewById(R.id.nightmode_select_day);
		// Choosing day stores "0", sets the day mode and uses the day theme whatever the map type
		// is.
		selectDayView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PerformanceReporter.getInstance().getMapPreference().putValue("viewMode", String.valueOf(0));
				viewOptions.setDayNightMode(MapAdapterViewOptions.DAY_NIGHT_DAY);
				mapController.setNaviOptions(viewOptions);
				applyDayTheme();
				startAutoDismissTimer();
			}
		});

		selectNightView = (NightModeAdapterTextView)rootView.findViewById(R.id.nightmode_select_night);
		// Choosing night stores "1", sets the night mode and uses the night theme whatever the map
		// type is.
		selectNightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PerformanceReporter.getInstance().getMapPreference().putValue("viewMode", String.valueOf(1));
				viewOptions.setDayNightMode(MapAdapterViewOptions.DAY_NIGHT_NIGHT);
				mapController.setNaviOptions(viewOptions);
				applyNightTheme();
				startAutoDismissTimer();
			}
		});

		viewModeLineLeft = (NightModeAdapterView)rootView.findViewById(R.id.view_mode_line_left);
		viewModeLineRight = (NightModeAdapterView)rootView.findViewById(R.id.view_mode_line_right);
		separatorBottom = (NightModeAdapterView)rootView.findViewById(R.id.separator_bottom);
		RelativeLayout scaleAutoChangeLayout = (RelativeLayout)rootView.findViewById(R.id.scale_auto_change_layout);
		scaleAutoChangeCaption = (NightModeAdapterTextView)rootView.findViewById(R.id.scale_auto_change_cap);
		autoChangeCheckBox = (NightModeAdapterCheckBox)rootView.findViewById(R.id.auto_change);
		selectCompleteButton = (Button)rootView.findViewById(R.id.select_complete);
		// The finish button closes the panel the same way a tap on the parent layout does,
		// cancelling the timer as well.
		selectCompleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Activity activity = AMapAppGlobal.getNewMapActivity();
				if (activity instanceof MapPageHost) {
					((MapPageHost) activity).hideLayer(2);
				}
				rootView = null;
				cancelPendingClose();
			}
		});

		// Stored "viewMode" values: "2" is auto, "0" is day, "1" is night. Each sets its day/night
		// mode here; the theme methods only colour the panel.
		String preferenceMode = PerformanceReporter.getInstance().getMapPreference().getValue("viewMode", "");
		// On opening, the stored mode is pushed into the options; unlike the click handlers, this
		// restore does not write the preference back.
		if (String.valueOf(2).equals(preferenceMode)) {
			viewOptions.setDayNightMode(MapAdapterViewOptions.DAY_NIGHT_AUTO);
			mapController.setNaviOptions(viewOptions);
			int mapType = mapController.getMap().getMapType();
			if (mapType == 3 || mapType == 6) {
				applyNightTheme();
			} else {
				applyDayTheme();
			}
		} else if (String.valueOf(0).equals(preferenceMode)) {
			viewOptions.setDayNightMode(MapAdapterViewOptions.DAY_NIGHT_DAY);
			mapController.setNaviOptions(viewOptions);
			applyDayTheme();
		} else if (String.valueOf(1).equals(preferenceMode)) {
			viewOptions.setDayNightMode(MapAdapterViewOptions.DAY_NIGHT_NIGHT);
			mapController.setNaviOptions(viewOptions);
			applyNightTheme();
		} else {
			// A missing or unrecognised value, such as the empty default, is treated as auto with
			// the same map-type check, though the preference itself stays unset; the theme methods
			// also highlight auto for such values.
			viewOptions.setDayNightMode(MapAdapterViewOptions.DAY_NIGHT_AUTO);
			mapController.setNaviOptions(viewOptions);
			int mapType = mapController.getMap().getMapType();
			if (mapType == 3 || mapType == 6) {
				applyNightTheme();
			} else {
				applyDayTheme();
			}
		}
	}

	/**
	 * Must be called before initViews; every selection handler reports through this controller.
	 */
	public void setMapController(NaviViewHolder mapController) {
		this.mapController = mapController;
	}

	/**
	 * Must be called before initViews, which sets the day/night mode on this object right away.
	 */
	public void setViewOptions(MapAdapterViewOptions viewOptions) {
		this.viewOptions = viewOptions;
	}

	/**
	 * Must be called before initViews, and again after any close, since closing sets the field to
	 * null.
	 */
	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	/**
	 * Lets the caller set or clear the preview flag directly.
	 */
	public void setPlaySoundPending(boolean playSoundPending) {
		this.playSoundPending = playSoundPending;
	}

	/**
	 * Has the same effect as startAutoDismissTimer: drops any pending close and schedules a new
	 * one 8 seconds out, so repeated calls keep moving the close later.
	 */
	public void restartAutoDismissTimer() {
		// A runnable given to postDelayed is queued as a message whose what code is 0, so
		// removeMessages(0) also removes the earlier close runnable; without it every call would
		// queue one more hide.
		handler.removeMessages(0);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// This runnable repeats the close path without cancelPendingClose, since it is the
				// pending message now being run.
				Activity activity = AMapAppGlobal.getNewMapActivity();
				if (activity instanceof MapPageHost) {
					((MapPageHost) activity).hideLayer(2);
				}
				rootView = null;
			}
		}, AUTO_DISMISS_MS);
	}

	// Closes the panel after a period without interaction.
	public final void startAutoDismissTimer() {
		// Removing the earlier runnable first keeps at most one close pending from this timer.
		handler.removeMessages(0);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Activity activity = AMapAppGlobal.getNewMapActivity();
				if (activity instanceof MapPageHost) {
					((MapPageHost) activity).hideLayer(2);
				}
				rootView = null;
			}
		}, AUTO_DISMISS_MS);
	}

	/**
	 * Used by both immediate close paths, so a pending timer cannot call hideLayer again after the
	 * panel is already gone.
	 */
	public final void cancelPendingClose() {
		handler.removeMessages(0);
	}

	/**
	 * Applies day colours to every section; the day/night mode is left to the caller. It needs the
	 * views found by initViews. Each call installs new listeners that replace those from any earlier
	 * applyNightTheme call, so the selected-text colours follow the current theme.
	 */
	public final void applyDayTheme() {
		// Fixed day colours come first: section backgrounds, the sound caption and the divider
		// lines beside the view-mode selectors.
		topLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_f5));
		broadcastLayout.setBackgroundColor(context.getResources().getColor(R.color.c_1));
		broadcastTitle.setTextColor(context.getResources().getColor(R.color.f_c_2));
		viewModeLineLeft.setBackgroundColor(context.getResources().getColor(R.color.bg_ea));
		viewModeLineRight.setBackgroundColor(context.getResources().getColor(R.color.bg_ea));
		// The listeners are attached before the restore block below so that its setChecked calls
		// reach them. CompoundButton notifies only when the checked state really changes; then the
		// listener writes the same value back and gives the checked radio f_c_6 and an unchecked
		// one f_c_2.
		leftRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking left stores "0" and clears the preview flag; center does the same with
				// "1".
				if (isChecked) {
					leftRadio.setTextColor(context.getResources().getColor(R.color.f_c_6));
					PerformanceReporter.getInstance().getMapPreference().putValue("playsound", String.valueOf(0));
					playSoundPending = false;
				} else {
					leftRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
				}
			}
		});
		centerRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_6));
					PerformanceReporter.getInstance().getMapPreference().putValue("playsound", String.valueOf(1));
					playSoundPending = false;
				} else {
					centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
				}
			}
		});
		rightRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_6));
					// Unlike left and center, checking right leaves playSoundPending alone; the
					// right radio's click listener below sets it instead.
					PerformanceReporter.getInstance().getMapPreference().putValue("playsound", String.valueOf(2));
				} else {
					rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
				}
			}
		});
		// The left and center click listeners only restart the close timer.
		leftRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});
		centerRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});
		rightRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CompoundButton.performClick toggles the checked state before it calls the click
				// listener, so isChecked already reflects this tap: selecting right, or tapping it
				// again while selected, sets the flag and plays a preview.
				if (rightRadio.isChecked()) {
					playSoundPending = true;
					AudioPlayer2.getInstance().playPreview();
				}
				startAutoDismissTimer();
			}
		});

		// Restore "playsound": "0" checks left, "1" center, "2" right. Each branch gives all three
		// radios the day selector background and the unselected colour to the two radios it does
		// not check; the checked radio gets its colour from its listener when its state changes.
		String playSound = PerformanceReporter.getInstance().getMapPreference().getValue("playsound", "");
		if (playSound.equals(String.valueOf(0))) {
			leftRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			centerRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			rightRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			leftRadio.setChecked(true);
			centerRadio.setChecked(false);
			rightRadio.setChecked(false);
		} else if (playSound.equals(String.valueOf(1))) {
			leftRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			centerRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			rightRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			leftRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			leftRadio.setChecked(false);
			centerRadio.setChecked(true);
			rightRadio.setChecked(false);
		} else if (playSound.equals(String.valueOf(2))) {
			leftRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			centerRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			rightRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			leftRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			leftRadio.setChecked(false);
			centerRadio.setChecked(false);
			rightRadio.setChecked(true);
		} else {
			// Any other value, including the empty default, checks left. If left was unchecked,
			// its listener then stores "0", so an unset preference becomes "0" after the first
			// theme call.
			leftRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			centerRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			rightRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			leftRadio.setChecked(true);
			centerRadio.setChecked(false);
			rightRadio.setChecked(false);
		}

		// The view-mode section gets the same background and caption colours as the sound section.
		modeView.setBackgroundColor(context.getResources().getColor(R.color.c_1));
		modeCaption.setTextColor(context.getResources().getColor(R.color.f_c_2));
		// The mapping is inverted: checking the navi3dUp radio stores caption "1" but sets view
		// mode 0, and checking navi2dNorth stores "0" and sets view mode 1. Keep both listeners
		// and the restore below in step when changing either.
		navi3dUpRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					navi3dUpRadio.setTextColor(context.getResources().getColor(R.color.f_c_6));
					PerformanceReporter.getInstance().getMapPreference().putValue("caption", "1");
					viewOptions.setViewMode(0);
					mapController.setNaviOptions(viewOptions);
				} else {
					navi3dUpRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
				}
			}
		});
		navi2dNorthRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					navi2dNorthRadio.setTextColor(context.getResources().getColor(R.color.f_c_6));
					PerformanceReporter.getInstance().getMapPreference().putValue("caption", "0");
					viewOptions.setViewMode(1);
					mapController.setNaviOptions(viewOptions);
				} else {
					navi2dNorthRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
				}
			}
		});
		navi3dUpRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});
		navi2dNorthRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});

		// Restore "caption": "1" checks navi3dUp, "0" checks navi2dNorth, anything else checks
		// navi3dUp. A state change here fires the listener above, which also pushes the view mode
		// to the controller. Example: stored "0" with both radios unchecked runs setViewMode(1)
		// and setNaviOptions.
		String caption = PerformanceReporter.getInstance().getMapPreference().getValue("caption", "");
		if ("1".equals(caption)) {
			navi3dUpRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			navi2dNorthRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			navi2dNorthRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			navi3dUpRadio.setChecked(true);
			navi2dNorthRadio.setChecked(false);
		} else if ("0".equals(caption)) {
			navi3dUpRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			navi2dNorthRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			navi3dUpRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			navi3dUpRadio.setChecked(false);
			navi2dNorthRadio.setChecked(true);
		} else {
			navi3dUpRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			navi2dNorthRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_day));
			navi2dNorthRadio.setTextColor(context.getResources().getColor(R.color.f_c_2));
			navi3dUpRadio.setChecked(true);
			navi2dNorthRadio.setChecked(false);
		}

		// Fixed day colours for the day/night section, its captions and its divider.
		dayNightLayout.setBackgroundColor(context.getResources().getColor(R.color.c_1));
		preferenceCaption.setTextColor(context.getResources().getColor(R.color.f_c_3));
		separator.setBackgroundColor(context.getResources().getColor(R.color.bg_ea));
		preferenceCaptionTitle.setTextColor(context.getResources().getColor(R.color.f_c_2));
		// Highlight the selector that matches the stored "viewMode": the chosen one gets the day
		// selected drawable and f_c_1 text, the others a plain drawable and f_c_6. Unknown values
		// highlight auto, matching the fallback in initViews. These views use click listeners, so
		// nothing is written here.
		String mode = PerformanceReporter.getInstance().getMapPreference().getValue("viewMode", "");
		if (String.valueOf(2).equals(mode)) {
			selectAutoView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_more_radio_item_bg_day));
			selectDayView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectNightView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectAutoView.setTextColor(context.getResources().getColor(R.color.f_c_1));
			selectDayView.setTextColor(context.getResources().getColor(R.color.f_c_6));
			selectNightView.setTextColor(context.getResources().getColor(R.color.f_c_6));
		} else if (String.valueOf(0).equals(mode)) {
			selectAutoView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectDayView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_more_radio_item_bg_day));
			selectNightView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectAutoView.setTextColor(context.getResources().getColor(R.color.f_c_6));
			selectDayView.setTextColor(context.getResources().getColor(R.color.f_c_1));
			selectNightView.setTextColor(context.getResources().getColor(R.color.f_c_6));
		} else if (String.valueOf(1).equals(mode)) {
			selectAutoView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectDayView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectNightView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_more_radio_item_bg_day));
			selectAutoView.setTextColor(context.getResources().getColor(R.color.f_c_6));
			selectDayView.setTextColor(context.getResources().getColor(R.color.f_c_6));
			selectNightView.setTextColor(context.getResources().getColor(R.color.f_c_1));
		} else {
			selectAutoView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_more_radio_item_bg_day));
			selectDayView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectNightView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectAutoView.setTextColor(context.getResources().getColor(R.color.f_c_1));
			selectDayView.setTextColor(context.getResources().getColor(R.color.f_c_6));
			selectNightView.setTextColor(context.getResources().getColor(R.color.f_c_6));
		}

		separatorBottom.setBackgroundColor(context.getResources().getColor(R.color.bg_ea));
		scaleAutoChangeCaption.setTextColor(context.getResources().getColor(R.color.f_c_2));
		// Restore the checkbox: only "1" checks it, and "0", empty or any other value leave it
		// unchecked. This runs before this call attaches its listener, so the first call neither
		// writes the preference nor pushes options; later calls still have the previous listener
		// attached, which fires only if the state changes.
		if ("1".equals(PerformanceReporter.getInstance().getMapPreference().getValue("autochange", ""))) {
			autoChangeCheckBox.setChecked(true);
		} else if ("0".equals(PerformanceReporter.getInstance().getMapPreference().getValue("autochange", ""))) {
			autoChangeCheckBox.setChecked(false);
		} else {
			autoChangeCheckBox.setChecked(false);
		}
		// Toggling stores "1" or "0" and pushes the matching setScaleAutoChange value through the
		// controller.
		autoChangeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					PerformanceReporter.getInstance().getMapPreference().putValue("autochange", "1");
					viewOptions.setScaleAutoChange(true);
					mapController.setNaviOptions(viewOptions);
				} else {
					PerformanceReporter.getInstance().getMapPreference().putValue("autochange", "0");
					viewOptions.setScaleAutoChange(false);
					mapController.setNaviOptions(viewOptions);
				}
			}
		});
		// A click restarts the close timer after the checked listener has already run for the same
		// tap.
		autoChangeCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});
	}

	/**
	 * Night counterpart of applyDayTheme. It leaves the day/night mode to the caller and uses the
	 * night colours and drawables. The listeners, preference keys and restore rules are the same,
	 * and these listeners replace the day ones.
	 */
	public final void applyNightTheme() {
		// Same structure as the day version with night colours: c_33 and c_32 for backgrounds and
		// lines, f_c_17 for plain and unselected text, f_c_13 for a selected radio.
		topLayout.setBackgroundColor(context.getResources().getColor(R.color.c_33));
		broadcastLayout.setBackgroundColor(context.getResources().getColor(R.color.c_32));
		broadcastTitle.setTextColor(context.getResources().getColor(R.color.f_c_17));
		viewModeLineLeft.setBackgroundColor(context.getResources().getColor(R.color.c_33));
		viewModeLineRight.setBackgroundColor(context.getResources().getColor(R.color.c_33));
		// Attached before the restore block for the same reason as in the day theme, so a state
		// change during the restore gives the selected colour f_c_13.
		leftRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					leftRadio.setTextColor(context.getResources().getColor(R.color.f_c_13));
					PerformanceReporter.getInstance().getMapPreference().putValue("playsound", String.valueOf(0));
					playSoundPending = false;
				} else {
					leftRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
				}
			}
		});
		centerRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_13));
					PerformanceReporter.getInstance().getMapPreference().putValue("playsound", String.valueOf(1));
					playSoundPending = false;
				} else {
					centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
				}
			}
		});
		rightRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_13));
					// As in the day theme, the right radio's check change leaves playSoundPending
					// alone; only its click listener sets it.
					PerformanceReporter.getInstance().getMapPreference().putValue("playsound", String.valueOf(2));
				} else {
					rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
				}
			}
		});
		leftRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});
		centerRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});
		// Same ordering rule as the day version: the checked state is already updated when this
		// runs.
		rightRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightRadio.isChecked()) {
					playSoundPending = true;
					AudioPlayer2.getInstance().playPreview();
				}
				startAutoDismissTimer();
			}
		});

		// The restore branches mirror the day ones with the night selector drawable; an empty or
		// unknown value checks left, which stores "0" whenever left changes state.
		String playSound = PerformanceReporter.getInstance().getMapPreference().getValue("playsound", "");
		if (playSound.equals(String.valueOf(0))) {
			leftRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			centerRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			rightRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			leftRadio.setChecked(true);
			centerRadio.setChecked(false);
			rightRadio.setChecked(false);
		} else if (playSound.equals(String.valueOf(1))) {
			leftRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			centerRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			rightRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			leftRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			leftRadio.setChecked(false);
			centerRadio.setChecked(true);
			rightRadio.setChecked(false);
		} else if (playSound.equals(String.valueOf(2))) {
			leftRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			centerRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			rightRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			leftRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			leftRadio.setChecked(false);
			centerRadio.setChecked(false);
			rightRadio.setChecked(true);
		} else {
			leftRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			centerRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			rightRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			centerRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			rightRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			leftRadio.setChecked(true);
			centerRadio.setChecked(false);
			rightRadio.setChecked(false);
		}

		modeView.setBackgroundColor(context.getResources().getColor(R.color.c_32));
		modeCaption.setTextColor(context.getResources().getColor(R.color.f_c_17));
		// Same caption-to-view-mode mapping as the day listeners: caption "1" sets view mode 0 and
		// caption "0" sets view mode 1.
		navi3dUpRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					navi3dUpRadio.setTextColor(context.getResources().getColor(R.color.f_c_13));
					PerformanceReporter.getInstance().getMapPreference().putValue("caption", "1");
					viewOptions.setViewMode(0);
					mapController.setNaviOptions(viewOptions);
				} else {
					navi3dUpRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
				}
			}
		});
		navi2dNorthRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					navi2dNorthRadio.setTextColor(context.getResources().getColor(R.color.f_c_13));
					PerformanceReporter.getInstance().getMapPreference().putValue("caption", "0");
					viewOptions.setViewMode(1);
					mapController.setNaviOptions(viewOptions);
				} else {
					navi2dNorthRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
				}
			}
		});
		navi3dUpRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});
		navi2dNorthRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});

		// The same restore rules as the day theme, so a state change here also pushes the view
		// mode to the controller.
		String caption = PerformanceReporter.getInstance().getMapPreference().getValue("caption", "");
		if ("1".equals(caption)) {
			navi3dUpRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			navi2dNorthRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			navi2dNorthRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			navi3dUpRadio.setChecked(true);
			navi2dNorthRadio.setChecked(false);
		} else if ("0".equals(caption)) {
			navi3dUpRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			navi2dNorthRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			navi3dUpRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			navi3dUpRadio.setChecked(false);
			navi2dNorthRadio.setChecked(true);
		} else {
			navi3dUpRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			navi2dNorthRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_radio_item_selector_night));
			navi2dNorthRadio.setTextColor(context.getResources().getColor(R.color.f_c_17));
			navi3dUpRadio.setChecked(true);
			navi2dNorthRadio.setChecked(false);
		}

		dayNightLayout.setBackgroundColor(context.getResources().getColor(R.color.c_32));
		preferenceCaption.setTextColor(context.getResources().getColor(R.color.f_c_17));
		separator.setBackgroundColor(context.getResources().getColor(R.color.c_33));
		preferenceCaptionTitle.setTextColor(context.getResources().getColor(R.color.f_c_17));
		// The selected selector gets the night selected drawable with f_c_1 text and the others
		// the plain drawable with f_c_13; unknown values highlight auto.
		String mode = PerformanceReporter.getInstance().getMapPreference().getValue("viewMode", "");
		if (String.valueOf(2).equals(mode)) {
			selectAutoView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_more_radio_item_bg_night));
			selectDayView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectNightView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectAutoView.setTextColor(context.getResources().getColor(R.color.f_c_1));
			selectDayView.setTextColor(context.getResources().getColor(R.color.f_c_13));
			selectNightView.setTextColor(context.getResources().getColor(R.color.f_c_13));
		} else if (String.valueOf(0).equals(mode)) {
			selectAutoView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectDayView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_more_radio_item_bg_night));
			selectNightView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectAutoView.setTextColor(context.getResources().getColor(R.color.f_c_13));
			selectDayView.setTextColor(context.getResources().getColor(R.color.f_c_1));
			selectNightView.setTextColor(context.getResources().getColor(R.color.f_c_13));
		} else if (String.valueOf(1).equals(mode)) {
			selectAutoView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectDayView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectNightView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_more_radio_item_bg_night));
			selectAutoView.setTextColor(context.getResources().getColor(R.color.f_c_13));
			selectDayView.setTextColor(context.getResources().getColor(R.color.f_c_13));
			selectNightView.setTextColor(context.getResources().getColor(R.color.f_c_1));
		} else {
			selectAutoView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_more_radio_item_bg_night));
			selectDayView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectNightView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.setting_view_mode_none));
			selectAutoView.setTextColor(context.getResources().getColor(R.color.f_c_1));
			selectDayView.setTextColor(context.getResources().getColor(R.color.f_c_13));
			selectNightView.setTextColor(context.getResources().getColor(R.color.f_c_13));
		}

		separatorBottom.setBackgroundColor(context.getResources().getColor(R.color.c_33));
		scaleAutoChangeCaption.setTextColor(context.getResources().getColor(R.color.f_c_17));
		// Same restore rule as the day theme: only "1" checks the box, and this call's listener is
		// attached afterwards.
		if ("1".equals(PerformanceReporter.getInstance().getMapPreference().getValue("autochange", ""))) {
			autoChangeCheckBox.setChecked(true);
		} else if ("0".equals(PerformanceReporter.getInstance().getMapPreference().getValue("autochange", ""))) {
			autoChangeCheckBox.setChecked(false);
		} else {
			autoChangeCheckBox.setChecked(false);
		}
		autoChangeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					PerformanceReporter.getInstance().getMapPreference().putValue("autochange", "1");
					viewOptions.setScaleAutoChange(true);
					mapController.setNaviOptions(viewOptions);
				} else {
					PerformanceReporter.getInstance().getMapPreference().putValue("autochange", "0");
					viewOptions.setScaleAutoChange(false);
					mapController.setNaviOptions(viewOptions);
				}
			}
		});
		autoChangeCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAutoDismissTimer();
			}
		});
	}
}
