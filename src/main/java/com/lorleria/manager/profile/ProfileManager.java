/*
 * Sends profile requests to the app's API and hands each result back to a caller's callback
 * interface. Every public request method builds its parameters, runs the call on the IO scheduler
 * and delivers the outcome on the Android main thread. Each subscription is added to one shared
 * CompositeDisposable, so clearObservable cancels whatever requests from this instance are still
 * pending, and later calls can still be made. The edit and delete requests also drive the caller's
 * progress indicator through showProgress and hideProgress.
 */
package com.lorleria.manager.profile;

import com.lorleria.app.BaseCallbacks;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.CREDENTIAL;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetProfileResponse;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ProfileManager {

    /**
     * Holds every request's subscription, added in onSubscribe, so clearObservable cancels them
     * all. It is never disposed itself, so the manager stays usable.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public ProfileManager() {
    }

    /**
     * Callback for getUserProfile, invoked on the main thread with either the parsed response or
     * the error.
     */
    public interface GetUserProfileCallbacks extends BaseCallbacks {
        void onUserProfileLoadSuccessful(GetProfileResponse response);

        void onUserProfileLoadFailure(Throwable e);
    }

    /**
     * Callback for getMusicList; its success method receives the same GetProfileResponse type that
     * the profile request returns.
     */
    public interface GetMusicListCallbacks extends BaseCallbacks {
        void onMusicListLoadSuccessful(GetProfileResponse response);

        void onMusicListLoadFailure(Throwable e);
    }

    /**
     * Callback for editUserProfile, which also calls the showProgress and hideProgress methods
     * inherited from BaseCallbacks around the request.
     */
    public interface EditUserProfileCallbacks extends BaseCallbacks {
        void onUserProfileEditSuccessful(CREDENTIAL response);

        void onUserProfileEditFailure(Throwable e);
    }

    /**
     * Callback for deleteUser; hideProgress is called after the success or failure method, not
     * before it.
     */
    public interface DeleteUserProfileCallbacks extends BaseCallbacks {
        void onUserProfileDeletedSuccessful(CommonResponse response);

        void onUserProfileDeleteFailure(Throwable e);
    }


    /**
     * Requests one page of profile data, passing offset as a string: offset 20 becomes the map
     * entry offset=20. A null callbacks still sends the request, but the result is then dropped.
     */
    public void getUserProfile(final GetUserProfileCallbacks callbacks, int offset) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("offset", String.valueOf(offset));

        // subscribeOn moves the network call to the IO pool wherever it appears in the chain, and
        // observeOn makes the observer methods below run on the main thread, so callbacks may
        // touch views.
        LorleRiaApp.getInstance().getApi()
                .getProfile(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here is what lets clearObservable cancel this request before
                        // it answers.
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetProfileResponse response) {
                        // Once clearObservable has disposed the subscription, late results are
                        // dropped instead of reaching a closed screen.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onUserProfileLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onUserProfileLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same getProfile request as getUserProfile with the given offset, differing only in
     * which callback methods receive the result.
     */
    public void getMusicList(final GetMusicListCallbacks callbacks, int offset) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("offset", String.valueOf(offset));

        LorleRiaApp.getInstance().getApi()
                .getProfile(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetProfileResponse response) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onMusicListLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onMusicListLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Changes one profile field per call: flag picks the parameter name and key is its new value,
     * so flag 2 with key "Hello" sends bio=Hello. A flag outside 1 to 7 adds no entry, and the
     * request goes out with an empty map.
     */
    public void editUserProfile(final EditUserProfileCallbacks callbacks, String key, int flag) {

        HashMap<String, String> map = new HashMap<String, String>();
        if (flag == 1) {
            map.put("fullname", key);
        } else if (flag == 2) {
            map.put("bio", key);
        } else if (flag == 3) {
            map.put("email", key);
        } else if (flag == 4) {
            map.put("country", key);
        } else if (flag == 5) {
            map.put("cover_image", key);
        } else if (flag == 6) {
            map.put("profile_image", key);
        } else if (flag == 7) {
            map.put("user_unique_name", key);
        }

        // Progress is shown before the request is made, and both outcomes below hide it again.
        if (callbacks != null) {
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi()
                .editProfile(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CREDENTIAL>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CREDENTIAL response) {
                        // hideProgress runs before the disposed check, so the indicator is hidden
                        // even when the result itself is not passed on.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onUserProfileEditSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onUserProfileEditFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the deleteUser request, which takes no parameters here, and shows progress until an
     * answer arrives.
     */
    public void deleteUser(final DeleteUserProfileCallbacks callbacks) {

        if (callbacks != null) {
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi()
                .deleteUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Unlike editUserProfile, both the result callback and hideProgress sit
                        // inside the disposed check, and the result is delivered before the
                        // indicator is hidden.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onUserProfileDeletedSuccessful(response);
                            }
                            if (callbacks != null) {
                                callbacks.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onUserProfileDeleteFailure(e);
                            }
                            if (callbacks != null) {
                                callbacks.hideProgress();
                            }
                        }
                    }
                });
    }

    /**
     * Cancels every request still in flight. Does nothing if no request has subscribed yet.
     * Calling it again has no further effect.
     */
    public void clearObservable() {
        // clear disposes each subscription added so far and empties the set; requests made
        // afterwards are tracked again.
        if (disposable != null) {
            disposable.clear();
        }
    }
}
