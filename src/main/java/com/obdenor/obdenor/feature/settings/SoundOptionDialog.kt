/*
 * Shows a bottom sheet of sound options that the user can select, and previews each chosen sound.
 * The caller must set `options` and `click` before the view is created. `onViewCreated` connects a
 * `SoundOptionDialogAdapter`: a row click reports the option through `click`, plays its sound,
 * moves the selected flag to the matching title and redraws every row. Only one `Ringtone` is held
 * in `currentRingtone`, and it is stopped before the next one plays and when the sheet is
 * dismissed.
 */
package com.obdenor.obdenor.feature.settings

import android.content.DialogInterface
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.common.model.SoundOption
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SoundOptionDialog : BottomSheetDialogFragment() {

    /**
     * This must be assigned before any row is clicked, because the item handler calls it without a
     * check and an unset `lateinit` throws.
     */
    lateinit var click: (SoundOption) -> Unit

    var options: List<@JvmSuppressWildcards SoundOption>? = null

    private var currentRingtone : Ringtone? = null

    private  lateinit var adapter: SoundOptionDialogAdapter

    val viewCache = mutableMapOf<Int, View>()

    /**
     * A null sound does nothing. Otherwise the number is turned into a string to resolve a URI,
     * and the previous ringtone is stopped first so that two previews never play at once.
     */
    private fun playSound(sound: Int?) {
        sound ?: return
        val uri = ReminderHelper.getSoundUri(requireContext(), sound.toString())
        currentRingtone?.stop()
        currentRingtone = RingtoneManager.getRingtone(context, uri)
        currentRingtone?.play()
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_pref_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (options == null) {
            dismiss()
            return
        }

        adapter = SoundOptionDialogAdapter()
        (findCachedViewById(ViewIds.rvSelection) as RecyclerView).adapter = adapter
        (findCachedViewById(ViewIds.tvTitle) as TextView).setText(R.string.notif_sound)
        (findCachedViewById(ViewIds.btnClose) as AppCompatImageButton).setOnClickListener {
            dismiss()
        }
        adapter.onItemClick = {
            click(it)
            playSound(it.value as? Int)
            options?.forEach { pref ->
                pref.selected = false
                // Matching is by title, so clicking B among A, B and C leaves only B selected.
                // Options that share a title would all be selected.
                if (pref.title == it.title) {
                    pref.selected = true
                }
            }
            adapter.notifyDataSetChanged()
        }
        adapter.playSoundClick = {
            playSound(it)
        }

        adapter.submitList(options)
        BottomSheetUtils.configure(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        currentRingtone?.stop()
    }

    // Looks up a view of the fragment's layout once and caches it by id
    fun findCachedViewById(id: Int): View? {
        return viewCache.getOrPut(id) {
            // If the view is missing or lacks this id, null is returned from inside `getOrPut`, so
            // nothing is cached and a later call looks the id up again.
            view?.findViewById<View>(id) ?: return null
        }
    }
}
