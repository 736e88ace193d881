/*
 * Maps the radio selection to an organization type code, 1 for governmental and 2 for
 * non-governmental. It stores the code on the fragment and tracks it with the flow name.
 */
package uz.myid.android.sdk

import android.widget.RadioGroup
import uz.anormobile.retail.R

internal fun organizationTypeCheckListener(fragment: OrganizationTypeFragment, flow: String) =
    RadioGroup.OnCheckedChangeListener { _, checkedId ->
        if (checkedId == R.id.radioGovernmental) {
            fragment.organizationType = 1
            OrganizationTypeFragment.analytics().track(OrganizationTypeSelectedEvent(flow, 1))
        } else if (checkedId == R.id.radioNonGovernmental) {
            fragment.organizationType = 2
            OrganizationTypeFragment.analytics().track(OrganizationTypeSelectedEvent(flow, 2))
        }
        // This runs on every checked change. An id that matches neither button leaves
        // organizationType as it was and sends no event.
        fragment.onOrganizationTypeChanged()
    }
