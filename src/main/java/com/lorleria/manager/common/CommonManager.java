/*
 * Runs the app's shared server requests: loading categories, users, ads and purchase details,
 * uploading images and audio, and recording a premium purchase. Each method builds its request and
 * calls the service from LorleRiaApp (uploadAudio uses the separate upload service). The call runs
 * on the io scheduler, and its single result or error arrives on the main thread at the matching
 * callbacks interface. Every subscription joins one shared CompositeDisposable, so one
 * clearObservable call cancels all pending work. The upload and purchase calls also wrap the
 * request in BaseCallbacks' showProgress and hideProgress.
 */
package com.lorleria.manager.common;

import com.lorleria.app.BaseCallbacks;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.AudioUploadResponse;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetAdsResponse;
import com.lorleria.server.GetCategoriesListResponse;
import com.lorleria.server.GetPurchaseDetails;
import com.lorleria.server.GetUserListResponse;
import com.lorleria.server.ImageUploadResponse;
import com.lorleria.server.PurchasePremiumParams;
import com.lorleria.utils.log.LogX;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonManager {

    /**
     * One subscription per request; clearObservable cancels them all, and a cancelled request
     * delivers no result. It is never disposed itself, so the manager stays usable.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * A null callbacks is tolerated: the request still runs and its result is dropped. No progress
     * hooks are called for this lookup.
     */
    public void getCategories(final GetCategoriesListCallbacks callbacks){
        LorleRiaApp.getInstance().getApi()
                .getCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetCategoriesListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // This registration is what lets clearObservable cancel the request. The
                        // parameter shadows the field, hence the qualified name.
                        CommonManager.this.disposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(GetCategoriesListResponse response) {
                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onCategoriesLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onCategoriesLoadFailure(e);
                            }
                        }

                    }
                });
    }

    /**
     * Sends the file at imagePath as a multipart part named upload, carrying the file's own name.
     * The file is read only when the body is written during the request, so an unreadable path
     * arrives as onImageUploadFailed instead of throwing here.
     */
    public void uploadImage(String imagePath,final UploadImageCallbacks callbacks){
        File file = new File(imagePath);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);

        // Progress is shown before subscribing, so it is already visible when the request starts.
        if(callbacks!=null){
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi()
                .uploadImage(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<ImageUploadResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        CommonManager.this.disposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(ImageUploadResponse response) {
                        if(callbacks!=null){
                            // hideProgress runs outside the guard, so it pairs with showProgress
                            // on every delivered outcome. A request cancelled by clearObservable
                            // delivers neither outcome, so hideProgress is not called for it.
                            callbacks.hideProgress();
                        }
                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onImageUploaded(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(callbacks!=null){
                            callbacks.hideProgress();
                        }

                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onImageUploadFailed(e);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same multipart shape and progress pairing as uploadImage, but goes through
     * getUploadAPI instead of getApi. The path is logged before the request is built.
     */
    public void uploadAudio(String audioPath,final UploadAudioCallbacks callbacks){
        LogX.E("audioPath -> "+audioPath);

        File file = new File(audioPath);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);


        if(callbacks!=null){
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getUploadAPI()
                .uploadAudio(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<AudioUploadResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        CommonManager.this.disposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(AudioUploadResponse response) {
                        if(callbacks!=null){
                            callbacks.hideProgress();
                        }
                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onAudioUploaded(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(callbacks!=null){
                            callbacks.hideProgress();
                        }

                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onAudioUploadFailed(e);
                            }
                        }
                    }
                });
    }

    public void getUsersList(final GetUsersListCallbacks callbacks,String searchValue){
        // HashMap accepts null values, so a null searchValue reaches the service call unchanged
        // under the key search_value.
        HashMap<String,String> map=new HashMap<>();
        map.put("search_value",searchValue);

        LorleRiaApp.getInstance().getApi()
                .getUsersList(
                map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetUserListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        CommonManager.this.disposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(GetUserListResponse response) {
                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onUsersListLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onUsersListLoadFailure(e);
                            }
                        }

                    }
                });
    }

    /**
     * Follows the getCategories pattern: no arguments, no progress hooks, and a null callbacks is
     * tolerated.
     */
    public void getAds(final GetAdsListCallbacks callbacks){
        LorleRiaApp.getInstance().getApi()
                .getAds()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetAdsResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        CommonManager.this.disposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(GetAdsResponse response) {
                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onAdsListLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!CommonManager.this.disposable.isDisposed()) {
                            if(callbacks!=null){
                                callbacks.onAdsListLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Unlike the methods above, callbacks is used without null checks, so it must be non-null. A
     * null throws at showProgress before any request starts, and params must be non-null for the
     * same reason.
     */
    public void purchasePremium(final GetPurchaseItemCallbacks callbacks, final PurchasePremiumParams params){
        HashMap<String,String> map=new HashMap<>();
        // Map keys are sent exactly as written. Only purchaseId begins in lower case, and the
        // other three begin in capitals.
        map.put("purchaseId",params.getPurchaseId());
        map.put("PurchaseJson",params.getPurchaseJson());
        map.put("PurchaseToken",params.getPurchaseToken());
        map.put("PurchaseTime",params.getPurchaseTime());

        callbacks.showProgress();

        LorleRiaApp.getInstance().getApi()
                .purchasePremium(
                        map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        CommonManager.this.disposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // As in the uploads, progress is hidden before the guard, so it ends on
                        // both outcomes of an uncancelled request.
                        callbacks.hideProgress();
                        if (!CommonManager.this.disposable.isDisposed()) {
                            callbacks.onItemPurchaseSuccessful(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbacks.hideProgress();
                        if (!CommonManager.this.disposable.isDisposed()) {
                            callbacks.onItemPurchaseFailed(e);
                        }
                    }
                });
    }

    /**
     * callbacks is dereferenced only when a result arrives, so a null passes this call and fails
     * later on the main thread at delivery. No progress hooks are used.
     */
    public void getPurchaseDetails(final GetPurchaseDetailsCallbacks callbacks){
        LorleRiaApp.getInstance().getApi()
                .getPurchaseDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetPurchaseDetails>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        CommonManager.this.disposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(GetPurchaseDetails response) {
                        if (!CommonManager.this.disposable.isDisposed()) {
                            callbacks.onItemPurchaseDetailsLoaded(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!CommonManager.this.disposable.isDisposed()) {
                            callbacks.onItemPurchaseDetailsLoadFailed(e);
                        }
                    }
                });
    }


    /**
     * Cancelling also covers in-flight uploads and the purchase call, so their hideProgress and
     * result callbacks do not run for the cancelled requests. Requests started afterwards are
     * tracked again.
     */
    public void clearObservable(){
        if(disposable!=null){
            disposable.clear();
        }
    }

    /**
     * Each callbacks interface pairs a success and a failure method with BaseCallbacks' progress
     * hooks. For each request that is not cancelled, exactly one of the pair is called on the main
     * thread.
     */
    public interface GetCategoriesListCallbacks extends BaseCallbacks{
        void onCategoriesLoadSuccessful(GetCategoriesListResponse response);
        void onCategoriesLoadFailure(Throwable e);
    }

    public interface UploadImageCallbacks extends BaseCallbacks{
        void onImageUploaded(ImageUploadResponse response);
        void onImageUploadFailed(Throwable error);
    }

    /**
     * uploadAudio reports through this interface and calls the progress hooks around the request.
     */
    public interface UploadAudioCallbacks extends BaseCallbacks{
        void onAudioUploaded(AudioUploadResponse response);
        void onAudioUploadFailed(Throwable error);
    }

    public interface GetUsersListCallbacks extends BaseCallbacks{
        void onUsersListLoadSuccessful(GetUserListResponse response);
        void onUsersListLoadFailure(Throwable e);
    }

    public interface GetAdsListCallbacks extends BaseCallbacks{
        void onAdsListLoadSuccessful(GetAdsResponse response);
        void onAdsListLoadFailure(Throwable error);
    }

    /**
     * Used by purchasePremium, which calls these and the progress hooks without checks, so an
     * implementation must be supplied.
     */
    public interface GetPurchaseItemCallbacks extends BaseCallbacks{
        void onItemPurchaseSuccessful(CommonResponse response);
        void onItemPurchaseFailed(Throwable error);
    }

    /**
     * getPurchaseDetails calls only the two methods declared here, never the progress hooks.
     */
    public interface GetPurchaseDetailsCallbacks extends BaseCallbacks{
        void onItemPurchaseDetailsLoaded(GetPurchaseDetails response);
        void onItemPurchaseDetailsLoadFailed(Throwable error);
    }
}
