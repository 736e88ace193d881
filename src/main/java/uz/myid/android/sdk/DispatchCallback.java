/*
 * Bundles several callback interfaces into one object whose two arguments are cast to whatever
 * types the invoked method needs. dispatch uses kind to choose between three actions, each
 * returning a label string: handing the completer to an AtomicReference, chaining camera
 * initialization after a pending future, or submitting a video encoding task. onList appends to an
 * accumulating list and forwards a read-only view, and execute passes both arguments to
 * Uploader.h. onResponse finishes a wallet activation by unwrapping and storing mobile keys,
 * checking the MPA id and requesting activation. Callers must pair the kind and argument types
 * with the method that will be invoked.
 */
package uz.myid.android.sdk;

import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.internal.callback.ObjectCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.cardpayment.ActivateResponse;
import app.cardpayment.ActivationData;
import app.cardpayment.ByteWiper;
import app.cardpayment.CryptoUtils2;
import app.cardpayment.HceConfig;
import app.cardpayment.Logger2;
import app.cardpayment.WalletCreator2;

public final class DispatchCallback implements FutureAdapter.Resolver, SynchronizationGuard.CriticalSection, ObjectCallback, ResultCallback, ListCallback {
    /**
     * Selects the dispatch branch: 0 and 1 have their own cases, and any other value takes the
     * video encoding case. The other callback methods ignore it.
     */
    public final int kind;

    /**
     * Their types depend on the method called; for example, in onResponse firstArg is the
     * WalletCreator2 and secondArg the process id string.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DispatchCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object dispatch(FutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                CancellableFuture surfaceRequest2 = (CancellableFuture) this.firstArg;
                AtomicReference atomicReference = (AtomicReference) this.secondArg;
                // Publishes the completer so that code holding the reference can complete the
                // future later. The returned label is built from the request's hash code.
                atomicReference.set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest2.hashCode() + ")";
            case 1:
                CameraProvider provider = (CameraProvider) this.firstArg;
                CameraCore cameraXConfig = (CameraCore) this.secondArg;
                // The chain is built under provider.lock, so initialization is queued after
                // provider.pendingFuture without interleaving with other holders of that lock.
                // InitializeCallback receives the completer and listens to the chain's outcome.
                synchronized (provider.lock) {
                    ChainedFuture chain = FutureUtils.transformAsync(ChainedFuture.from(provider.pendingFuture), new InitializeFunction(cameraXConfig), CameraExecutors.directExecutor());
                    InitializeCallback callback = new InitializeCallback(cameraXConfig, completer);
                    DirectExecutor executor = CameraExecutors.directExecutor();
                    chain.addListener(new FutureUtils.CallbackListener(chain, callback), executor);
                }
                return "ProcessCameraProvider-initializeCameraX";
            default:
                VideoRecorder recorder = (VideoRecorder) this.firstArg;
                ValueChecks.check(this.secondArg);
                // The encoding task is given the completer and is submitted to the encoder to run
                // on recorder.executor.
                recorder.encoder.submit(new EncodingTask(recorder, completer), recorder.executor);
                return "videoEncodingFuture";
        }
    }

    @Override
    public final void onList(List list) {
        List listView = (List) this.firstArg;
        ListCallback blocker = (ListCallback) this.secondArg;
        // Each delivered batch is added to the shared list, and the listener gets an unmodifiable
        // view of everything accumulated so far, not just the new batch.
        listView.addAll(list);
        blocker.onList(Collections.unmodifiableList(listView));
    }

    @Override
    public final Object execute() {
        return Uploader.h((Uploader) this.firstArg, (Map) this.secondArg);
    }

    @Override
    public final void onResponse(Object obj) {
        ActivationData activation;
        ActivateResponse sendInfoResponse = (ActivateResponse) obj;
        WalletCreator2 walletCreator = (WalletCreator2) this.firstArg;
        String processId = (String) this.secondArg;
        ResponseListener listenerWrapper = walletCreator.listenerWrapper;

        // A null response or missing serviceData is rejected before any key handling or state
        // change.
        if (sendInfoResponse == null || sendInfoResponse.serviceData == null) {
            throw new IllegalArgumentException("Response and service data are required from sendInformation");
        }
        Object[] objArr = new Object[1];
        objArr[0] = sendInfoResponse;
        Logger2 logger = walletCreator.logger;
        logger.debug("Send information response %s", objArr);
        activation = walletCreator.walletGateway.fromJson(sendInfoResponse.serviceData, ActivationData.class);
        logger.debug("Activation data %s", activation);
        HceConfig walletConfig = walletCreator.cardStore;
        String deviceConnectionCode = walletConfig.getConnectionCode();
        byte[] connectionKey = null;
        byte[] confidentialityKey = null;
        byte[] macKey = null;
        try {
            // The hex connection code, once decoded, is the key that unwraps both hex-encoded
            // mobile keys from the activation data. Any exception in decoding, unwrapping or
            // storing is logged and rethrown as a RuntimeException carrying its message.
            connectionKey = CryptoUtils2.fromHex(deviceConnectionCode);
            confidentialityKey = CryptoUtils2.unwrapKey(CryptoUtils2.fromHex(activation.confidentialityKey), connectionKey);
            macKey = CryptoUtils2.unwrapKey(CryptoUtils2.fromHex(activation.macKey), connectionKey);
            walletConfig.storeMobileKeys(confidentialityKey, macKey);
        } catch (Exception e) {
            logger.error(e, "Mobile key storing failed");
            throw new RuntimeException("Mobile key storing failed: " + e.getMessage());
        } finally {
            // Key material is wiped whether storing succeeded or not
            ByteWiper.wipe(connectionKey);
            ByteWiper.wipe(confidentialityKey);
            ByteWiper.wipe(macKey);
        }
        // Reached only after the mobile keys were stored; if storing threw, the connection code
        // stays in place.
        walletConfig.setConnectionCode(null);
        try {
            // A mismatch is thrown inside this try, so it surfaces wrapped as "DB initialization
            // failed". A null cmsMPAId fails the same way through the equals call.
            if (!activation.cmsMPAId.equals(walletConfig.getMpaId())) {
                throw new RuntimeException("CMS MPA ID does not match registration user ID");
            }
            String imei = walletCreator.walletState.imei;
            walletConfig.setImei(imei);
            walletConfig.setNotificationUrl(activation.notificationURL);
        } catch (Exception e2) {
            logger.error(e2, "DB initialization failed");
            throw new RuntimeException(ErrorMessages.appendMessage(e2, new StringBuilder("DB initialization failed: ")));
        }
        logger.debug("User registration has been successfully completed");
        try {
            // Only here are failures routed to listenerWrapper, as an HTTPException with reason
            // Unknown. The earlier steps throw to the caller instead.
            walletCreator.cardService.requestActivation(walletConfig.getMpaId(), new ActionDispatcher(walletCreator, 15), listenerWrapper, processId);
        } catch (Exception e) {
            listenerWrapper.onFailure(new HTTPException(HTTPException.Reason.Unknown, e.getMessage()));
        }
    }
}
