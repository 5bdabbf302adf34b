/*
 * Click handler that passes the link's urlRes, which may be null, to onClick.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

class ContractDocumentLinkClick(
  private val `$onClick`: Function1<Int?, Unit>,
  private val `$link`: DocumentsItem.Link,
) : Function0<Unit> {
  override fun invoke() {
    `$onClick`(`$link`.urlRes)
  }
}
