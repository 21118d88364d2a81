/*
 * Renders a scrollable list of events grouped by hijri year, each year under a sticky header, with
 * a top bar above. EventsScreen groups the incoming list and keeps the whole list fully
 * transparent until it has jumped to a chosen event. EventHeader draws each year label over a
 * horizontal rule. EventItem draws one event card whose colours, opacity and countdown badge
 * follow the event's fields. Tapping a card passes the event's gregDate to itemClick, but only
 * when that date is non-empty.
 */
package com.obdenor.obdenor.feature.home.events

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.EventUiModel
import com.obdenor.obdenor.compose.theme.dimenDefault
import com.obdenor.obdenor.compose.theme.dimenMedium
import com.obdenor.obdenor.compose.theme.dimenSmall
import com.obdenor.obdenor.compose.theme.dimenSmaller
import com.obdenor.obdenor.compose.theme.padHorizontalDefault
import com.obdenor.obdenor.compose.theme.padHorizontalMedium
import com.obdenor.obdenor.compose.theme.padHorizontalSmaller
import com.obdenor.obdenor.compose.theme.padSmaller
import com.obdenor.obdenor.compose.theme.rotateIfRtl
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Star
import com.obdenor.obdenor.compose.ui.MyTopBar

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The lazy list keys every item by hijriDate, so hijriDate must be unique across the whole list,
 * not just within one year group.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EventsScreen(
    modifier: Modifier = Modifier,
    items: List<EventUiModel>,
    itemClick: ((String) -> Unit)? = null,
    backClick: (() -> Unit)? = null
) {

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope { EmptyCoroutineContext }
        // Starts at 0, so the list is invisible on first composition. It is raised only by the
        // effect below, so an empty list stays at 0 and even its leading spacer is not shown.
        var alpha by remember { mutableStateOf(0f) }

        // Restarts whenever a new items list arrives. The work runs in the remembered scope, and
        // the effect's own body returns at once.
        LaunchedEffect(items) {
            scope.launch {
                // Scroll to the first highlighted event, or to the last one when none is highlighted
                val index = items.indexOfFirst { it.isHighlighted }.let { if (it == -1 && items.isNotEmpty()) items.lastIndex else it }
                // An index of 0 or -1 skips scrolling, so the list stays at its top.
                if (index > 0) listState.scrollToItem(index)
                // Alpha is raised only after the scroll call and this 10 ms pause, so the list
                // first becomes visible at its scrolled position.
                delay(10)
                if (items.isNotEmpty()) alpha = 1f
            }
        }

        MyTopBar(
            modifier = modifier,
            title = stringResource(id = R.string.featured_days),
            backClick = backClick
        )

        // groupBy keeps years in order of first appearance and events in their original order
        // within each year. For example, years 1445, 1445, 1446 give two groups of 2 and 1. The
        // grouping is recomputed only when items changes.
        val groupedItems = remember(items) {
            items.groupBy { it.hijriYear }
        }

        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .alpha(alpha),
            state = listState
        ) {

            item {
                Spacer(modifier = Modifier.padding(top = 24.dp))
            }

            // map is used only for its side effect of adding entries to the list. Each group adds
            // one sticky header followed by its events.
            groupedItems.map { (yearTitle, yearItems) ->
                stickyHeader {
                    // EventHeader converts this title with toInt, so hijriYear must be a numeric
                    // string or composition throws NumberFormatException.
                    EventHeader(title = yearTitle)
                }

                items(count = yearItems.size, key = { yearItems[it].hijriDate }) { index ->
                    EventItem(event = yearItems[index], itemClick = itemClick)
                }
            }
        }
    }
}

@Composable
fun EventHeader(title: String) {

    val textColor = MaterialTheme.colors.primary

    // The 1 dp rule spans the full width, and the centred label paints the surface colour behind
    // itself. The rule therefore shows only on either side of the year text.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.surface),
        contentAlignment = Alignment.Center
    ) {

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(textColor)
        )

        Text(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = dimenDefault(), vertical = dimenSmall()),
            text = androidx.compose.ui.res.stringResource(R.string.txt_hijri, title.toInt()),
            color = textColor,
            style = MaterialTheme.typography.subtitle1
        )
    }

}

@Composable
fun EventItem(
    modifier: Modifier = Modifier,
    event: EventUiModel,
    itemClick:((String) -> Unit)? = null
) {
    // A non-empty gregDate controls three things: whether a tap reports anything, whether the
    // trailing arrow appears, and the 24 dp start padding of the date row.
    val isGreg = event.gregDate.isNotEmpty()

    val bottomDividerColor = MaterialTheme.colors.primary
    val backgroundColor: Color
    val foregroundColor: Color
    val accentColor: Color
    val dateColor: Color

    // Highlighted cards invert the scheme, with a primary background and onPrimary text, date and
    // badge. Other cards use surface with primary dates and a primaryVariant badge.
    if (event.isHighlighted) {
        foregroundColor = MaterialTheme.colors.onPrimary
        backgroundColor = MaterialTheme.colors.primary
        accentColor = MaterialTheme.colors.onPrimary
        dateColor = foregroundColor
    } else {
        foregroundColor = MaterialTheme.colors.onSurface
        backgroundColor = MaterialTheme.colors.surface
        accentColor = MaterialTheme.colors.primaryVariant
        dateColor = MaterialTheme.colors.primary
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Modifier order matters here. Alpha dims everything after it. The border is drawn before
        // the clip, then the background fills the clipped shape, and the click area covers the
        // card before the inner horizontal padding. Past events (daysLeft below 0) drop to 0.4
        // opacity, while daysLeft of 0 stays fully opaque.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padHorizontalDefault()
                .alpha(if (event.daysLeft < 0) 0.4f else 1f)
                .border(
                    width = 0.7.dp,
                    color = bottomDividerColor,
                    shape = RoundedCornerShape(dimenMedium())
                )
                .clip(RoundedCornerShape(dimenMedium()))
                .background(backgroundColor)
                .clickable(onClick = {
                    if (event.gregDate.isNotEmpty()) {
                        // With an empty gregDate the card is still clickable, but nothing is
                        // reported.
                        itemClick?.invoke(event.gregDate)
                    }
                })
                .padHorizontalMedium(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.padSmaller())
                Text(
                    text = event.title,
                    color = foregroundColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier.padding(3.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = if (isGreg) 24.dp else 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The hijri and Gregorian texts each take equal weight, with one aligned to
                    // its end and the other to its start. They therefore meet at the small star
                    // between them.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = event.hijriDate,
                        textAlign = TextAlign.End,
                        color = dateColor
                    )

                    Image(
                        imageVector = Icons.Filled.Star,
                        contentDescription = "",
                        modifier = Modifier.padHorizontalSmaller().size(4.dp),
                        colorFilter = ColorFilter.tint(foregroundColor)
                    )

                    Text(
                        modifier = Modifier.weight(1f),
                        text = event.gregDateFormatted,
                        textAlign = TextAlign.Start,
                        color = dateColor
                    )
                }


                // The badge appears only for a positive daysLeft, for example "days_left"
                // formatted with 5. Only its top corners are rounded. A daysLeft of 0 or less gets
                // a small spacer instead.
                if (event.daysLeft > 0) {
                    Spacer(modifier = Modifier.padding(6.dp))
                    Text(
                        modifier = Modifier
                            .padding(start = dimenDefault())
                            .background(
                                color = accentColor,
                                shape = RoundedCornerShape(
                                    topStart = dimenSmaller(),
                                    topEnd = dimenSmaller()
                                )
                            )
                            .padding(horizontal = 6.dp, vertical = dimenSmaller()),
                        text = androidx.compose.ui.res.stringResource(R.string.days_left, event.daysLeft),
                        style = MaterialTheme.typography.caption,
                        color = foregroundColor
                    )
                } else {
                    Spacer(modifier = Modifier.padSmaller())
                }
            }


            if (isGreg) {
                Image(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "",
                    modifier = Modifier.scale(0.7f).rotateIfRtl(),
                    colorFilter = ColorFilter.tint(foregroundColor)
                )
            }

        }

        // Draws a 1 dp vertical connector under the card, centred by the column's alignment and as
        // tall as the default dimension.
        if (event.showBottomLine) {
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(dimenDefault())
                    .background(bottomDividerColor)
            )
        }
    }

}
