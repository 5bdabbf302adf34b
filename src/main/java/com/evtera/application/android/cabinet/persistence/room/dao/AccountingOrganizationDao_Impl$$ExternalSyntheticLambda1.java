/*
 * Routes one Function1 to one of two callbacks: classId picks the branch in invoke, and target is
 * cast to the object that branch needs. Branch 0 passes a HashMap to the shipping-method relation
 * loader of AccountingOrganizationDao_Impl. Any other classId writes a Long into amountState of an
 * AddProductDialogFragment. Both branches return Unit.INSTANCE.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.addDialog.AddProductDialogFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class AccountingOrganizationDao_Impl$$ExternalSyntheticLambda1 implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;

    /**
     * The constructor takes the target first and the branch number second, the reverse of the
     * order the fields are stored in.
     */
    public /* synthetic */ AccountingOrganizationDao_Impl$$ExternalSyntheticLambda1(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                ((AccountingOrganizationDao_Impl) this.target).__fetchRelationshipaccountingOrganizationShippingMethodAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityAccountingDocumentsAccountingDocumentsShippingMethod((HashMap) obj);
                return Unit.INSTANCE;
            default:
                // A null Long stays null; otherwise it is narrowed to int, so 42L becomes 42 and
                // values beyond the int range wrap.
                Long l = (Long) obj;
                ((AddProductDialogFragment) this.target).amountState.setValue(l != null ? Integer.valueOf((int) l.longValue()) : null);
                return Unit.INSTANCE;
        }
    }
}
