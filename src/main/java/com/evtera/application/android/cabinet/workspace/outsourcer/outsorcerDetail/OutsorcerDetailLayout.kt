/*
 * Builds the outsourcer detail screen in Compose: a scaffold with a back-arrow app bar, a
 * swipe-to-refresh list and a progress overlay. The screen is driven by a view model that a
 * screen-local DI container creates, adding the organization id to the parent's bindings. On first
 * composition a refresh is requested only when the view model's responsible list is empty, and
 * swipe gestures push to the same refresh subject. The list content comes from
 * OutsorcerDetailList, and the card composables below render an organization's details and each
 * responsible's name, type and tappable contacts. Blank values show as "-" on the organization
 * card but are left out on responsible cards.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.ItemPositionInList
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.core.composeUI.clickWithoutRipple
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.phone
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import org.kodein.di.compose.localDI
import org.kodein.di.provider

/**
 * The Scaffold content lambda below never reads its padding parameter, and this annotation
 * silences the lint warning about that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun OutsorcerDetailLayout(
    organizationId: OrganizationId,
    navController: NavHostController,
    onBackPressed: () -> Unit
){
    // Parent container from the composition, so the child container below can resolve the shared
    // dependencies the view model needs.
    val diParent = localDI()
    // DI.lazy defers building the child container until the first lookup. Copy.NonCached copies
    // only non-cached bindings into the child, so cached (singleton-style) instances stay shared
    // with the parent.
    val di = DI.lazy {
        extend(diParent, copy = Copy.NonCached)
        // provider gives a fresh instance per call. The error handler is picked by the ALL tag,
        // and organizationId is passed last, so each view model is tied to the id captured in this
        // composition.
        bind<OutsorcerDetailViewModel>() with provider {
            OutsorcerDetailViewModel(
                instance(), instance(), instance(), instance(),
                instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL), instance(), organizationId
            )
        }
    }

    // The view model is created by the local DI container through a provider-backed factory
    val viewModelProvider: () -> OutsorcerDetailViewModel by di.provider()
    // The factory ignores modelClass and always returns the DI-built view model. viewModel() calls
    // it only when no OutsorcerDetailViewModel is stored yet for the current ViewModelStoreOwner,
    // so later compositions reuse the first instance and the id it was built with.
    val factory = object : ViewModelProvider.Factory {
        // The cast holds only because the view model is requested as OutsorcerDetailViewModel on
        // the next lines.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider() as T
    }
    val viewModel: OutsorcerDetailViewModel = viewModel(factory = factory)

    // Keyed on Unit, so this runs once each time the composable enters composition. A view model
    // that survived, for example a configuration change, with responsibles already loaded is not
    // refreshed again; an empty list triggers the initial load.
    LaunchedEffect(Unit) {
        if (viewModel.responsibleListState.value.isEmpty()) viewModel.refreshSubject.onNext(Unit)
    }

    Scaffold(
        topBar = {
            CenterTopAppBar(
                stringResource(R.string.outsorcer_title),
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                })
        },
        backgroundColor = backgroundGrayColor
    ) {
        // Remembered per view model so PrimarySwipeRefresh receives the same callback instance
        // across recompositions. It feeds the same subject as the initial load.
        val refreshAction = remember(viewModel) { { viewModel.refreshSubject.onNext(Unit) } }
        PrimarySwipeRefresh(
            viewModel.swipeRefreshState,
            Modifier.fillMaxSize(),
            refreshAction,
            content = {
                // The outsourcer's card, then its responsibles.
                LazyColumn(modifier = Modifier.fillMaxSize(), content = OutsorcerDetailList(viewModel))
            }
        )


        // The full overlay is hidden while a swipe refresh is running, so a pull-to-refresh shows
        // only the swipe indicator even if progressBarState also reports progress.
        if(viewModel.progressBarState.isProgress() && !viewModel.swipeRefreshState.isRefreshing)
            ProgressBarLayout()
    }


}




/**
 * Shows the organization's name and five labelled adInfo fields (address, city, region, phone,
 * email) in one card. Each blank value is replaced by "-", and only a non-blank email is clickable
 * and coloured as a link.
 */
@Composable
fun OrganizationItem(
    modifier: Modifier,
    organization: Organization
) {
    // Read during composition because the click lambda runs outside composable scope, where
    // LocalContext cannot be accessed.
    val context = LocalContext.current
    FlatCard(
        modifier,
        verticalPadding = 14.dp,
        horizontalPadding = 15.dp
    ) {
        // 12dp separates the name from each label/value group, and each group uses 6dp between its
        // label and value.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment =  Alignment.Start) {
            Text(
                organization.adInfo.adName,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif,
                modifier = Modifier
            )
            Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment =  Alignment.Start){
                Text(
                    stringResource(R.string.outsorcer_address),
                    color = colorResource(R.color.grey_aa),
                    fontSize = 12.sp,
                )
                Text(
                    organization.adInfo.address.ifBlank { "-" },
                    fontSize = 14.sp,
                    color = colorResource(R.color.black),
                    fontWeight =  FontWeight.Normal
                )

            }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment =  Alignment.Start){
                Text(
                    stringResource(R.string.outsorcer_сity),
                    color = colorResource(R.color.grey_aa),
                    fontSize = 12.sp,
                )
                Text(
                    organization.adInfo.city.ifBlank { "-" },
                    fontSize = 14.sp,
                    color = colorResource(R.color.black),
                    fontWeight =  FontWeight.Normal
                )

            }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment =  Alignment.Start){
                Text(
                    stringResource(R.string.outsorcer_region),
                    color = colorResource(R.color.grey_aa),
                    fontSize = 12.sp,
                )
                Text(
                    organization.adInfo.region.ifBlank { "-" },
                    fontSize = 14.sp,
                    color = colorResource(R.color.black),
                    fontWeight =  FontWeight.Normal
                )

            }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment =  Alignment.Start){
                Text(
                    stringResource(R.string.outsorcer_phone),
                    color = colorResource(R.color.grey_aa),
                    fontSize = 12.sp,
                )
                // The phone is plain text here, while ResponsibletInfo makes a responsible's phone
                // tappable.
                Text(
                    organization.adInfo.phone.ifBlank { "-" },
                    fontSize = 14.sp,
                    color = colorResource(R.color.black),
                    fontWeight =  FontWeight.Normal
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment =  Alignment.Start){
                Text(
                    stringResource(R.string.outsorcer_email),
                    color = colorResource(R.color.grey_aa),
                    fontSize = 12.sp,
                )
                // Read once and reused for the text, the click handler and the colour, so all
                // three agree on whether the email is blank.
                val email = organization.adInfo.email
                Text(
                    email.ifBlank { "-" },
                    modifier = if(email.isNotBlank()) Modifier.clickWithoutRipple(true) {
                        // ACTION_SENDTO with a mailto URI asks for a mail app. If none is
                        // installed, the exception is swallowed and the tap simply does nothing.
                        try { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))) } catch (e: ActivityNotFoundException) { }
                    } else Modifier,
                    fontSize = 14.sp,
                    color = if(email.isNotBlank()) colorResource(R.color.blue_chat) else colorResource(R.color.black),
                    fontWeight =  FontWeight.Normal
                )
            }

        }
    }
}


/**
 * Emits its heading, card and spacer directly into the caller's layout without a wrapping
 * container. The heading appears only for the FIRST position, so it shows once above the whole
 * group, and every card is followed by an 8dp gap.
 */
@Composable
fun ResponsibleItem(responsible: Responsible, positionInList: ItemPositionInList){
    if(positionInList == ItemPositionInList.FIRST)
    {
        Text(
            stringResource(R.string.outsorcer_title_representatives),
            color = colorResource(R.color.grey_aa),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    FlatCard(
        modifier = Modifier,
        verticalPadding = 14.dp,
        horizontalPadding = 15.dp
    ) {
        ResponsibletInfo(responsible = responsible)
    }

    Spacer(modifier = Modifier.height(8.dp))

}

/**
 * Lays out one responsible as an avatar next to a name/type column, with an indented contact
 * column below when an email or phone exists. The line limits default to 1 and are overridable.
 */
@Composable
fun ResponsibletInfo(
    modifier: Modifier = Modifier,
    responsible: Responsible,
    nameMaxLines: Int = 1,
    typeMaxLines: Int = 1
){
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 44dp avatar. Its size, together with the 12dp row spacing, sets the indent of the
            // contact column further down.
            Avatar(name = responsible.name, imageUrl = responsible.avatarUri, fontSize = 14.sp, size = 44.dp)
            Column(verticalArrangement = Arrangement.spacedBy((4.0.dp)), horizontalAlignment = Alignment.Start) {
                // Blank name or type lines are skipped rather than shown as "-", so the text
                // column can be empty beside the avatar.
                if(responsible.name.isNotBlank())
                {
                    // softWrap false plus maxLines makes a long name end in an ellipsis instead of
                    // wrapping.
                    Text(
                        responsible.name,
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = nameMaxLines,
                        softWrap = false
                    )
                }
                if(responsible.type.isNotBlank()) {
                    Text(
                        responsible.type,
                        fontSize = 12.sp,
                        color = colorResource(R.color.grey_aa),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = typeMaxLines,
                        softWrap = false

                    )
                }
            }

        }

        // The contact column is skipped entirely when both fields are blank, so the outer Column's
        // 8dp spacing doesn't leave an empty gap under the avatar row.
        if (responsible.phone.isNotBlank() || responsible.email.isNotBlank())
        {
            // The 56dp start padding is 44dp avatar + 12dp row spacing, which lines the email and
            // phone up with the name text above them.
            Column(modifier = Modifier.padding(start = 56.dp), verticalArrangement = Arrangement.spacedBy(4.dp) , horizontalAlignment = Alignment.Start) {

                // Captured here for the click lambdas below, which cannot read composition locals
                // themselves.
                val context = LocalContext.current

                // Email is listed above phone, the reverse of the organization card's order.
                if(responsible.email.isNotBlank())
                {
                    val email = responsible.email

                    Text(
                        email,
                        modifier = Modifier.clickWithoutRipple(true) {
                            // Same mailto handling as the organization card: with no mail app, the
                            // tap is silently ignored.
                            try { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))) } catch (e: ActivityNotFoundException) { }
                        } ,
                        color = colorResource(R.color.blue_chat),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        softWrap = false
                    )
                }

                if(responsible.phone.isNotBlank())
                {
                    val phone = responsible.phone
                    Text(
                        phone,
                        modifier = Modifier.clickWithoutRipple(true) {
                            // The raw phone string, unformatted, is handed to the commons phone
                            // extension on the captured context.
                            context.phone(phone)
                        },
                        color = colorResource(R.color.green),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        softWrap = false
                    )
                }
            }
        }
    }
}
