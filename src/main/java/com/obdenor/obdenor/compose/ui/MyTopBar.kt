/*
 * Draws a full-width top bar on the theme surface colour: a back arrow, a centred title and an
 * invisible spacer icon. The caller supplies the title and an optional back handler; the bar keeps
 * no state of its own.
 */
package com.obdenor.obdenor.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obdenor.obdenor.compose.theme.padSmall
import com.obdenor.obdenor.compose.theme.rotateIfRtl

@Composable
fun MyTopBar(
    modifier: Modifier = Modifier,
    title: String = "Title",
    backClick: (() -> Unit)? = null
) {
    // Shared by both icons so the visible and hidden arrows are drawn identically.
    val iconTint = MaterialTheme.colors.onSurface
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow is always shown and clickable, even when backClick is null; a click then
        // does nothing because of the safe call.
        Icon(
            modifier = Modifier
                .clickable {
                    backClick?.invoke()
                }
                .padSmall()
                .rotateIfRtl(),
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = iconTint
        )
        // Weight 1f makes the title take all width left over by the two icons, and the text is
        // centred within that span.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
        // Invisible copy of the back icon keeps the title centred.
        Icon(
            modifier = Modifier
                .alpha(0F)
                .padding(8.dp),
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = iconTint
        )
    }
}
