/*
 * Builds the contract documents screen in Jetpack Compose: a scaffold whose top bar, snackbar host
 * and body come from separate builders, plus row layouts for three DocumentsItem kinds. A link row
 * passes its urlRes to the click handler. A document card has a clickable header and one clickable
 * row for each nested document, each with a download icon. A group becomes a small caption. The
 * two subtitle helpers turn a document's date, version, actualy flag and subtitle into one line of
 * secondary text, reading string resources through the current context and caching the text per
 * document with remember.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtera.application.android.cabinet.core.composeUI.shapeWithBorder
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData
import com.evtera.application.cabinet.domain.model.core.organization.documents.Document
import com.evtera.application.cabinet.domain.model.core.organization.documents.NestedDocument
import com.evtera.cabinet1c.R
import org.kodein.di.compose.localDI

@Composable
fun ContractDocumentsActivityLayout() {
    // One SnackbarHostState survives recompositions, so the scaffold's host and the view model
    // factory keep working with the same instance.
    val snackbarState = remember {
        SnackbarHostState()
    }
    val scope = rememberCoroutineScope()
    val di = localDI()
    // The same coroutine scope and snackbar state go to the factory and to the scaffold below, so
    // whatever the factory wires up shares them with the visible snackbar host.
    val viewModelFactory = bindProviderViewModelWithErrorHandler<ContractDocumentsViewModel>(
        di = di,
        scope = scope,
        snackbarHostState = snackbarState
    )
    // The factory runs only when the owning ViewModelStore has no ContractDocumentsViewModel yet;
    // on later recompositions the existing instance comes back unchanged.
    val viewModel = viewModel<ContractDocumentsViewModel>(factory = viewModelFactory)


    // This cast requires the composition to be hosted directly by an Activity; any other Context
    // throws ClassCastException here. The activity is then passed to both the top bar and the
    // body.
    val activity = LocalContext.current as Activity
    Scaffold(
        topBar = {
            TopBarContent(activity)()
        },
        snackbarHost = {
            SnackbarHostContent(
                snackbarHostState = snackbarState
            )(it)
        },
        content = {
            ContractDocumentsActivityLayoutContent(
                viewModel = viewModel,
                context = activity
            )(it)
        }
    )
}

@Composable
fun ContractDocumentLinkLayout(
    link: DocumentsItem.Link,
    onClick: (index: Int) -> Unit,
) = with(link) {
    // The whole bordered row is clickable, and the text column's weight(1f) pushes the link icon
    // to the end.
    Row(
        Modifier
            .fillMaxWidth()
            .shapeWithBorder()
            .clickable(onClick = remember(link, onClick) {
                { onClick(link.urlRes) }
            })
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = name,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        Image(
            painter = painterResource(id = R.drawable.ic_link),
            modifier = Modifier.size(18.dp),
            contentDescription = null,
        )
    }
}

@Composable
fun ContractDocumentItemLayout(
    item: DocumentsItem.Item,
    onClick: (file: FileMetaData) -> Unit,
) = with(item.document) {
    Column(
        Modifier
            .fillMaxWidth()
            .shapeWithBorder()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {


        // Only this header row gets the document-level click. The card's padding and the nested
        // rows below keep their own handling.
        Row(
            Modifier.clickable(onClick = remember(item, onClick) {
                // The remembered value is rebuilt only when item or onClick changes.
                ContractDocumentItemClick(onClick, item)
            }),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(
                    text = name,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                SubtitleDocument(document = item.document)
            }

            Image(
                painter = painterResource(id = R.drawable.ic_download),
                modifier = Modifier.size(18.dp),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = textColorSecondary),
            )
        }

        // Each nested document gets its own row. Because remember sits inside the loop, it is
        // keyed on nestedDoc, so a different document arriving at the same position gets a fresh
        // handler instead of the old one.
        nextDoc.forEach { nestedDoc ->
            Row(
                Modifier
                    .padding(start = 10.dp)
                    .clickable(onClick = remember(nestedDoc, onClick) {
                        // Nested rows always pass 0 as the third argument.
                        DocumentClickAction(onClick, nestedDoc, 0)
                    }),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The "new" badge appears exactly when actualy is false, and in that case
                // SubtitleNestedDocument also picks the new-edition text.
                if (!nestedDoc.actualy) {
                    Text(
                        text = stringResource(id = R.string.contract_docs_new),
                        modifier = Modifier
                            .background(
                                color = colorResource(id = R.color.green),
                                shape = RoundedCornerShape(2.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = colorResource(id = R.color.white),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                SubtitleNestedDocument(
                    document = nestedDoc,
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_download),
                    modifier = Modifier.size(18.dp),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = textColorSecondary),
                )
            }
        }
    }
}

@Composable
fun ContractDocumentGroupLayout(
    item: DocumentsItem.Group,
) = with(item) {
    // A group has no layout beyond a secondary-colour caption, with extra top padding to separate
    // it from the previous section.
    Text(
        text = name,
        modifier = Modifier.padding(top = 10.dp, bottom = 2.dp),
        color = textColorSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
fun SubtitleDocument(
    document: Document
) {
    val context = LocalContext.current
    // The date is used only when the document has no nested documents. Example: nextDoc empty,
    // date set and actualy false gives contract_docs_new_edition filled with version and the
    // formatted date. With nested documents and a blank subtitle, the result is null even if a
    // date is set.
    val data: String? = remember(document) {
        if (document.nextDoc.isEmpty()) {
            if (document.date != null) {
                // The let returns the formatted string, which becomes the value of the whole
                // branch.
                document.date?.let { date ->
                    if (document.actualy) {
                        context.resources.getString(
                            R.string.contract_docs_current_edition,
                            fullDateFormat.format(date)
                        )
                    } else {
                        context.resources.getString(
                            R.string.contract_docs_new_edition,
                            document.version,
                            fullDateFormat.format(date)
                        )
                    }
                }
            } else {
                if (document.subtitle.isNotBlank()) document.subtitle
                else null
            }
        } else {
            if (document.subtitle.isNotBlank()) document.subtitle
            else null
        }
    }
    // A null result renders nothing, so the card's header shows only the name.
    if (data != null) {
        Text(
            text = data,
            color = textColorSecondary,
            fontSize = 11.sp,
        )
    }
}

/**
 * Declared on RowScope so weight(1f) can be applied. The text takes the leftover width and keeps
 * the download icon at the row's end.
 */
@Composable
fun RowScope.SubtitleNestedDocument(
    document: NestedDocument
) {
    val context = LocalContext.current
    // Unlike SubtitleDocument, this always yields text. With no date, one of the two empty-data
    // strings is used (the new-edition one carries version). With a date, the same current and new
    // edition strings as for top-level documents are used, with the date formatted by
    // fullDateFormat.
    val data: String = remember(document) {
        if (document.date == null) {
            if (document.actualy) {
                context.resources.getString(R.string.contract_docs_current_edition_empty_data)
            } else {
                context.resources.getString(
                    R.string.contract_docs_new_edition_emty_data,
                    document.version
                )
            }
        } else {
            if (document.actualy) {
                context.resources.getString(
                    R.string.contract_docs_current_edition,
                    document.date?.let {
                        fullDateFormat.format(it)
                    }
                )
            } else {
                context.resources.getString(
                    R.string.contract_docs_new_edition,
                    document.version,
                    document.date?.let {
                        fullDateFormat.format(it)
                    }
                )
            }
        }
    }
    Text(
        text = data,
        modifier = Modifier.weight(1f),
        color = textColorSecondary,
        fontSize = 11.sp,
    )
}
