/*
 * On dispatch, finishes the identification screen given at construction, but only while its
 * isAwaitingResult flag is set.
 */
package uz.myid.android.sdk;

import uz.myid.android.sdk.presentation.identification.IdentificationScreen;

public final class BackPressCallback3 extends ObservableState
{
    public final IdentificationScreen screen;

    public BackPressCallback3(IdentificationScreen identificationScreen)
    {
        super(true);
        this.screen = identificationScreen;
    }

    @Override
    public final void dispatch()
    {
        int defaultCode = IdentificationScreen.defaultCode;
        IdentificationScreen screen = this.screen;
        // When the flag is clear, dispatch changes nothing and the screen stays open.
        if (screen.isAwaitingResult)
        {
            screen.finish();
        }
    }
}
