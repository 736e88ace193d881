/*
 * Session holder that also exposes the current form fields state as an IntentStore.
 */
package uz.myid.android.sdk

public interface FormFieldsSource : SessionHolder {
        public fun getFieldsState(): IntentStore
}
