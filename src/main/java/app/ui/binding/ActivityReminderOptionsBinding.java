/*
 * Binds a reminder options screen whose root is a LinearLayout. It holds an included toolbar, a
 * plain View, a ScrollView, a container LinearLayout, and seven groups for the suffixes Imsak,
 * Gunes, Ogle, Ikindi, Aksam, Yatsi and Sabah. Each group has four views: a time row LinearLayout,
 * a time TextView, a sound row LinearLayout and a sound TextView. That makes 32 bound views
 * besides the root. bind looks them all up in field order and throws on the first missing one, so
 * an instance exists only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obdenor.obdenor.R;

/** Typed references to the views of R.layout.activity_reminder_options. */
public final class ActivityReminderOptionsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * A nested binding built by SimpleToolbarBinding.bind from the view found under
   * R.id.tbSettingsInclude, not a view itself.
   */
  @NonNull public final SimpleToolbarBinding tbSettingsInclude;
  /**
   * Typed as plain View, so only View methods are available on it without a cast, and bind accepts
   * any view type under this id.
   */
  @NonNull public final View cvReminderDisabledInfo;
  /**
   * Found by id like the rest. This binding does not record which of the other views lie inside
   * it.
   */
  @NonNull public final ScrollView svOptions;
  @NonNull public final LinearLayout llOption;
  /**
   * Every suffix repeats the same four-field pattern, and each field is found directly under
   * rootView rather than inside its row. Moving a TextView out of its row in the layout does not
   * affect bind, as long as its id stays unique in the tree.
   */
  @NonNull public final LinearLayout llAlarmTimeImsak;
  @NonNull public final TextView tvTimeImsak;
  @NonNull public final LinearLayout llAlarmSoundImsak;
  @NonNull public final TextView tvSoundImsak;
  @NonNull public final LinearLayout llAlarmTimeGunes;
  @NonNull public final TextView tvTimeGunes;
  @NonNull public final LinearLayout llAlarmSoundGunes;
  @NonNull public final TextView tvSoundGunes;
  @NonNull public final LinearLayout llAlarmTimeOgle;
  @NonNull public final TextView tvTimeOgle;
  @NonNull public final LinearLayout llAlarmSoundOgle;
  @NonNull public final TextView tvSoundOgle;
  @NonNull public final LinearLayout llAlarmTimeIkindi;
  @NonNull public final TextView tvTimeIkindi;
  @NonNull public final LinearLayout llAlarmSoundIkindi;
  @NonNull public final TextView tvSoundIkindi;
  @NonNull public final LinearLayout llAlarmTimeAksam;
  @NonNull public final TextView tvTimeAksam;
  @NonNull public final LinearLayout llAlarmSoundAksam;
  @NonNull public final TextView tvSoundAksam;
  @NonNull public final LinearLayout llAlarmTimeYatsi;
  @NonNull public final TextView tvTimeYatsi;
  @NonNull public final LinearLayout llAlarmSoundYatsi;
  @NonNull public final TextView tvSoundYatsi;
  /**
   * The Sabah group comes last here and in bind. A layout lacking only tvSoundSabah still fails,
   * but only after the 31 earlier lookups have succeeded.
   */
  @NonNull public final LinearLayout llAlarmTimeSabah;
  @NonNull public final TextView tvTimeSabah;
  @NonNull public final LinearLayout llAlarmSoundSabah;
  @NonNull public final TextView tvSoundSabah;

  /**
   * Arguments are positional, and many neighbours share a type (LinearLayout and TextView
   * alternate), so swapped arguments still compile. Adding or reordering a field means editing
   * this signature, the assignments and the call at the end of bind in the same order.
   */
  private ActivityReminderOptionsBinding(@NonNull LinearLayout rootView, @NonNull SimpleToolbarBinding tbSettingsInclude, @NonNull View cvReminderDisabledInfo, @NonNull ScrollView svOptions, @NonNull LinearLayout llOption, @NonNull LinearLayout llAlarmTimeImsak, @NonNull TextView tvTimeImsak, @NonNull LinearLayout llAlarmSoundImsak, @NonNull TextView tvSoundImsak, @NonNull LinearLayout llAlarmTimeGunes, @NonNull TextView tvTimeGunes, @NonNull LinearLayout llAlarmSoundGunes, @NonNull TextView tvSoundGunes, @NonNull LinearLayout llAlarmTimeOgle, @NonNull TextView tvTimeOgle, @NonNull LinearLayout llAlarmSoundOgle, @NonNull TextView tvSoundOgle, @NonNull LinearLayout llAlarmTimeIkindi, @NonNull TextView tvTimeIkindi, @NonNull LinearLayout llAlarmSoundIkindi, @NonNull TextView tvSoundIkindi, @NonNull LinearLayout llAlarmTimeAksam, @NonNull TextView tvTimeAksam, @NonNull LinearLayout llAlarmSoundAksam, @NonNull TextView tvSoundAksam, @NonNull LinearLayout llAlarmTimeYatsi, @NonNull TextView tvTimeYatsi, @NonNull LinearLayout llAlarmSoundYatsi, @NonNull TextView tvSoundYatsi, @NonNull LinearLayout llAlarmTimeSabah, @NonNull TextView tvTimeSabah, @NonNull LinearLayout llAlarmSoundSabah, @NonNull TextView tvSoundSabah) {
    this.rootView = rootView;
    this.tbSettingsInclude = tbSettingsInclude;
    this.cvReminderDisabledInfo = cvReminderDisabledInfo;
    this.svOptions = svOptions;
    this.llOption = llOption;
    this.llAlarmTimeImsak = llAlarmTimeImsak;
    this.tvTimeImsak = tvTimeImsak;
    this.llAlarmSoundImsak = llAlarmSoundImsak;
    this.tvSoundImsak = tvSoundImsak;
    this.llAlarmTimeGunes = llAlarmTimeGunes;
    this.tvTimeGunes = tvTimeGunes;
    this.llAlarmSoundGunes = llAlarmSoundGunes;
    this.tvSoundGunes = tvSoundGunes;
    this.llAlarmTimeOgle = llAlarmTimeOgle;
    this.tvTimeOgle = tvTimeOgle;
    this.llAlarmSoundOgle = llAlarmSoundOgle;
    this.tvSoundOgle = tvSoundOgle;
    this.llAlarmTimeIkindi = llAlarmTimeIkindi;
    this.tvTimeIkindi = tvTimeIkindi;
    this.llAlarmSoundIkindi = llAlarmSoundIkindi;
    this.tvSoundIkindi = tvSoundIkindi;
    this.llAlarmTimeAksam = llAlarmTimeAksam;
    this.tvTimeAksam = tvTimeAksam;
    this.llAlarmSoundAksam = llAlarmSoundAksam;
    this.tvSoundAksam = tvSoundAksam;
    this.llAlarmTimeYatsi = llAlarmTimeYatsi;
    this.tvTimeYatsi = tvTimeYatsi;
    this.llAlarmSoundYatsi = llAlarmSoundYatsi;
    this.tvSoundYatsi = tvSoundYatsi;
    this.llAlarmTimeSabah = llAlarmTimeSabah;
    this.tvTimeSabah = tvTimeSabah;
    this.llAlarmSoundSabah = llAlarmSoundSabah;
    this.tvSoundSabah = tvSoundSabah;
  }

  /**
   * getRoot returns the LinearLayout that holds all 32 bound views.
   */
  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, so
   * they do not apply until the root is placed in a container.
   */
  @NonNull public static ActivityReminderOptionsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityReminderOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is done below by addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reminder_options, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Each lookup runs findChildViewById on rootView and returns on the first null. Cost grows with
   * the 32 lookups, each searching the tree below rootView.
   */
  @NonNull public static ActivityReminderOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so leaving the block by break keeps the id of the view
    // that was absent.
    missingId: {
      id = R.id.tbSettingsInclude;
      View tbSettingsIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (tbSettingsIncludeView == null) break missingId;
      // The toolbar is bound before any other lookup. A layout missing both the toolbar and
      // svOptions therefore reports R.id.tbSettingsInclude.
      SimpleToolbarBinding tbSettingsInclude = SimpleToolbarBinding.bind(tbSettingsIncludeView);
      id = R.id.cvReminderDisabledInfo;
      // Any view type under this id is accepted because the local is a plain View, so this lookup
      // can fail only on absence, never on type.
      View cvReminderDisabledInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvReminderDisabledInfo == null) break missingId;
      id = R.id.svOptions;
      ScrollView svOptions = ViewBindings.findChildViewById(rootView, id);
      if (svOptions == null) break missingId;
      id = R.id.llOption;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) break missingId;
      // From here the four lookups per suffix run time row, time text, sound row, sound text. A
      // layout missing tvSoundGunes but none of the Imsak views fails at the eighth lookup of this
      // run.
      id = R.id.llAlarmTimeImsak;
      LinearLayout llAlarmTimeImsak = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTimeImsak == null) break missingId;
      id = R.id.tvTimeImsak;
      TextView tvTimeImsak = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeImsak == null) break missingId;
      id = R.id.llAlarmSoundImsak;
      LinearLayout llAlarmSoundImsak = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSoundImsak == null) break missingId;
      id = R.id.tvSoundImsak;
      TextView tvSoundImsak = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundImsak == null) break missingId;
      id = R.id.llAlarmTimeGunes;
      LinearLayout llAlarmTimeGunes = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTimeGunes == null) break missingId;
      id = R.id.tvTimeGunes;
      TextView tvTimeGunes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeGunes == null) break missingId;
      id = R.id.llAlarmSoundGunes;
      LinearLayout llAlarmSoundGunes = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSoundGunes == null) break missingId;
      id = R.id.tvSoundGunes;
      TextView tvSoundGunes = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundGunes == null) break missingId;
      id = R.id.llAlarmTimeOgle;
      LinearLayout llAlarmTimeOgle = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTimeOgle == null) break missingId;
      id = R.id.tvTimeOgle;
      TextView tvTimeOgle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOgle == null) break missingId;
      id = R.id.llAlarmSoundOgle;
      LinearLayout llAlarmSoundOgle = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSoundOgle == null) break missingId;
      id = R.id.tvSoundOgle;
      TextView tvSoundOgle = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundOgle == null) break missingId;
      id = R.id.llAlarmTimeIkindi;
      LinearLayout llAlarmTimeIkindi = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTimeIkindi == null) break missingId;
      id = R.id.tvTimeIkindi;
      TextView tvTimeIkindi = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIkindi == null) break missingId;
      id = R.id.llAlarmSoundIkindi;
      LinearLayout llAlarmSoundIkindi = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSoundIkindi == null) break missingId;
      id = R.id.tvSoundIkindi;
      TextView tvSoundIkindi = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundIkindi == null) break missingId;
      id = R.id.llAlarmTimeAksam;
      LinearLayout llAlarmTimeAksam = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTimeAksam == null) break missingId;
      id = R.id.tvTimeAksam;
      TextView tvTimeAksam = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAksam == null) break missingId;
      id = R.id.llAlarmSoundAksam;
      LinearLayout llAlarmSoundAksam = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSoundAksam == null) break missingId;
      id = R.id.tvSoundAksam;
      TextView tvSoundAksam = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundAksam == null) break missingId;
      id = R.id.llAlarmTimeYatsi;
      LinearLayout llAlarmTimeYatsi = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTimeYatsi == null) break missingId;
      id = R.id.tvTimeYatsi;
      TextView tvTimeYatsi = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeYatsi == null) break missingId;
      id = R.id.llAlarmSoundYatsi;
      LinearLayout llAlarmSoundYatsi = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSoundYatsi == null) break missingId;
      id = R.id.tvSoundYatsi;
      TextView tvSoundYatsi = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundYatsi == null) break missingId;
      id = R.id.llAlarmTimeSabah;
      LinearLayout llAlarmTimeSabah = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTimeSabah == null) break missingId;
      id = R.id.tvTimeSabah;
      TextView tvTimeSabah = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSabah == null) break missingId;
      id = R.id.llAlarmSoundSabah;
      LinearLayout llAlarmSoundSabah = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSoundSabah == null) break missingId;
      id = R.id.tvSoundSabah;
      TextView tvSoundSabah = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundSabah == null) break missingId;
      // The root cast is unchecked at compile time: a root that is not a LinearLayout throws
      // ClassCastException here, after all 32 child lookups have already succeeded.
      return new ActivityReminderOptionsBinding((LinearLayout) rootView, tbSettingsInclude, cvReminderDisabledInfo, svOptions, llOption, llAlarmTimeImsak, tvTimeImsak, llAlarmSoundImsak, tvSoundImsak, llAlarmTimeGunes, tvTimeGunes, llAlarmSoundGunes, tvSoundGunes, llAlarmTimeOgle, tvTimeOgle, llAlarmSoundOgle, tvSoundOgle, llAlarmTimeIkindi, tvTimeIkindi, llAlarmSoundIkindi, tvSoundIkindi, llAlarmTimeAksam, tvTimeAksam, llAlarmSoundAksam, tvSoundAksam, llAlarmTimeYatsi, tvTimeYatsi, llAlarmSoundYatsi, tvSoundYatsi, llAlarmTimeSabah, tvTimeSabah, llAlarmSoundSabah, tvSoundSabah);
    }
    // getResourceName gives a package:id/entry string, so for example a missing tvSoundSabah is
    // reported by a name ending in id/tvSoundSabah.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
