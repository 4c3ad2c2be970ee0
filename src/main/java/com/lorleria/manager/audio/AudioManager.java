/*
 * Turns screen actions on talks, audio uploads, alerts, follows, favourites, karma and logout into
 * calls on the API object held by LorleRiaApp, with one public method per server endpoint, and
 * sends each reply to a method of the matching nested callbacks interface. Most methods pack their
 * arguments into a string map keyed by the server's field names, while a few pass an id, or
 * nothing, straight to the API method. Every observer registers its subscription in the one shared
 * CompositeDisposable, so a single clearObservable call stops the pending replies of all methods
 * at once. The follow, favourite, karma, delete, report, title edit and logout calls also wrap the
 * request in showProgress and hideProgress from BaseCallbacks, while the loads and the upload
 * report only success or failure.
 */
package com.lorleria.manager.audio;

import com.lorleria.app.BaseCallbacks;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.AddAudioParams;
import com.lorleria.server.AddReportTalkParams;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.GetAlertsResponse;
import com.lorleria.server.GetFavTalksListParams;
import com.lorleria.server.GetFavouriteListResponse;
import com.lorleria.server.GetFollowersListResponse;
import com.lorleria.server.GetKarmaUserListResponse;
import com.lorleria.server.GetLeaderBoardsListResponse;
import com.lorleria.server.GetMyTalksListParams;
import com.lorleria.server.GetMyTalksResponse;
import com.lorleria.server.GetOtherUserProfileResponse;
import com.lorleria.server.GetTalkDetailsByIdResponse;
import com.lorleria.server.GetTalksListByCatParams;
import com.lorleria.server.GetTalksListByCatResponse;
import com.lorleria.server.UpdateAudioTitleParams;
import com.lorleria.server.UpdateFavStatusParams;
import com.lorleria.server.UpdateFollowStatusParams;
import com.lorleria.server.UpdateKarmaStatusParams;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Wraps each server call used by the audio and talk screens. A call builds the request fields,
 * runs the request on the io scheduler, and reports the result to the given callbacks on the
 * Android main thread.
 */
public class AudioManager {
    /**
     * Every onSubscribe in this class adds its request here, so it holds one subscription per
     * call. clearObservable cancels them all, and a cancelled request delivers no result. It is
     * never disposed itself, so the isDisposed checks pass and the manager stays usable.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Uploads the metadata of an audio file: category and subcategory ids as text, plus the file
     * name, duration and title as given. Unlike the other write calls it shows no progress, so the
     * callbacks hear only the final result. All params getters run before the request is built, so
     * a null params throws NullPointerException on the caller's thread and nothing is sent.
     */
    public void addAudio(AddAudioCallbacks callbacks, AddAudioParams params) {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf gives the text form of the id, so a category id of 7 is sent as "7".
        map.put("category_id", String.valueOf(params.getCategoryId()));
        map.put("subcategory_id", String.valueOf(params.getSubcategoryId()));
        map.put("file", params.getFileName());
        map.put("music_duration", params.getMusicDuration());
        map.put("music_title", params.getMusicTitle());

        // subscribeOn acts on the subscription wherever it sits in the chain, so the request runs
        // on an io thread even though it is listed after observeOn. observeOn then moves onSuccess
        // and onError onto the Android main thread, which lets the callbacks update views
        // directly.
        LorleRiaApp.getInstance().getApi().addAudio(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the handle before any result can arrive, because Single calls
                        // onSubscribe before onSuccess or onError, so clearObservable can always
                        // cancel it.
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        if (!disposable.isDisposed()) {
                            // A null callbacks object does not stop the request. The server call
                            // still runs, and its response is simply dropped here.
                            if (callbacks != null) {
                                callbacks.onAudioAddSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the Single arrives here as one Throwable and is passed on
                        // unchanged. Nothing is retried, so the screen decides whether to try
                        // again.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onAudioAddFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the user's own talks, sorted by the sorting_type and ordering strings exactly as
     * params supplies them, with an optional category filter.
     */
    public void getMyTalks(GetMyTalksListCallbacks callbacks, GetMyTalksListParams params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sorting_type", params.getSortingType());
        map.put("ordering", params.getOrdering());
        // The category key is added only when isCat() is true. Otherwise the map holds just
        // sorting_type and ordering, and the server receives no category field at all rather than
        // an empty one.
        if (params.isCat()) {
            map.put("category", params.getCategory());
        }

        LorleRiaApp.getInstance().getApi().getMyTalks(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetMyTalksResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetMyTalksResponse response) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onMyTalkListLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onMyTalkListLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the same fields as getMyTalks, including the optional category, but sends them to the
     * favourites endpoint and reports through the favourite-list callbacks.
     */
    public void getFavouriteTalks(GetFavTalksListCallbacks callbacks, GetFavTalksListParams params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sorting_type", params.getSortingType());
        map.put("ordering", params.getOrdering());
        // As in getMyTalks, when isCat() is false the category is left out entirely, even if
        // params has one stored.
        if (params.isCat()) {
            map.put("category", params.getCategory());
        }

        LorleRiaApp.getInstance().getApi().getFavouriteTalks(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetFavouriteListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetFavouriteListResponse response) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onFavTalkListLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onFavTalkListLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Asks for the talks under one category and subcategory pair, both sent as text. Neither id is
     * optional here, unlike the category in the two list calls above.
     */
    public void getTalksListByCat(GetTalksListByCatCallbacks callbacks, GetTalksListByCatParams params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", String.valueOf(params.getCategoryId()));
        map.put("subcategory_id", String.valueOf(params.getSubCategoryId()));

        LorleRiaApp.getInstance().getApi().getTalksListByCat(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetTalksListByCatResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetTalksListByCatResponse response) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onTalkListLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onTalkListLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Sends a follow or unfollow for the given user and shows progress while the request is
     * pending. The user id travels as text under user_id.
     */
    public void updateFollowStatus(UpdateFollowStatusCallbacks callbacks, UpdateFollowStatusParams params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(params.getUserId()));
        // Only status 0 maps to "Follow". Any other value, for example 1 or 2, sends "UnFollow",
        // so a caller must pass 0 to follow.
        map.put("type", params.getStatus() == 0 ? "Follow" : "UnFollow");
        // showProgress runs synchronously on the caller's thread before the request is subscribed,
        // so the indicator is already up before any reply can arrive.
        if (callbacks != null) {
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi().updateFollowStatus(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // hideProgress runs first and outside the disposed guard, so the indicator
                        // is cleared before the success handler sees the response. If
                        // clearObservable cancels the request first, neither onSuccess nor onError
                        // runs and hideProgress is not called.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onFollowStatusUpdateSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path mirrors onSuccess by hiding the indicator before
                        // reporting, so one showProgress is matched by one hideProgress whichever
                        // way a delivered request ends.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onFollowStatusUpdateFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Adds or removes a favourite on one audio, identified by getAudioId and sent as music_id,
     * with the same progress pairing as updateFollowStatus.
     */
    public void updateFavStatus(UpdateFavStatusCallbacks callbacks, UpdateFavStatusParams params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("music_id", String.valueOf(params.getAudioId()));
        // Status 0 sends "Favourite". Every other value sends "UnFavourite", for example 1 gives
        // "UnFavourite".
        map.put("type", params.getStatus() == 0 ? "Favourite" : "UnFavourite");
        if (callbacks != null) {
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi().updateFavStatus(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // The indicator is hidden before the result is handed on, so the success
                        // handler runs with progress already gone.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onFavStatusUpdateSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden here as well, so a failed favourite change never leaves the
                        // indicator showing once the error is delivered.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onFavStatusUpdateFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Records a like or dislike on one audio under music_id, with progress shown while the request
     * is pending.
     */
    public void updateKarmaStatus(UpdateKarmaStatusCallbacks callbacks, UpdateKarmaStatusParams params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("music_id", String.valueOf(params.getAudioId()));
        // Only status 0 sends "Like", and any other value sends "Dislike". So a status of 1 is a
        // dislike, not a removal of the like.
        map.put("type", params.getStatus() == 0 ? "Like" : "Dislike");
        if (callbacks != null) {
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi().updateKarmaStatus(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // The same ordering as the other progress calls applies: hide first, then
                        // report the response.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onKarmaStatusUpdateSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden on failure too, before
                        // onKarmaStatusUpdateFailure receives the Throwable.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onKarmaStatusUpdateFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Deletes the audio whose id is passed directly rather than through a params object. The id is
     * wrapped into the map as music_id, so 42 becomes "42".
     */
    public void deleteAudio(DeleteAudioCallbacks callbacks, int audioId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("music_id", String.valueOf(audioId));
        if (callbacks != null) {
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi().deleteAudio(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Progress is hidden whether or not callbacks is later used, because both
                        // null checks are made separately.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onAudioDeletionSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the indicator is hidden and the Throwable is passed on. The
                        // audio is not touched on the client side by this class.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onAudioDeletionFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches another user's profile. The id goes to the API method as it is, with no field map,
     * so the API interface decides how it appears in the request.
     */
    public void getOtherUserProfile(GetOtherUserProfileCallbacks callbacks, int userId) {
        LorleRiaApp.getInstance().getApi().getOtherUserProfile(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetOtherUserProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetOtherUserProfileResponse response) {
                        // No progress is shown for this load, so the callbacks see only success or
                        // failure.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onOtherUserProfileLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onOtherUserProfileLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the followers of one user, passing the id straight to the API method just as
     * getOtherUserProfile does.
     */
    public void getFollowersList(GetFollowersListCallbacks callbacks, int userId) {
        LorleRiaApp.getInstance().getApi().getFollowersList(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetFollowersListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetFollowersListResponse response) {
                        // The response object is handed over unchanged. This class does not
                        // inspect or filter the list.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onFollowersListLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onFollowersListLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Takes no arguments, and the leaderboard request carries no fields from this class.
     */
    public void getLeaderboardsList(GetLeaderboardsListCallbacks callbacks) {
        LorleRiaApp.getInstance().getApi().getLeaderboardsList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetLeaderBoardsListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetLeaderBoardsListResponse response) {
                        // The whole leaderboard response goes to the callbacks as received.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onLeaderboardsListLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onLeaderboardsListLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Tells the server to end the session, with progress shown while the request is pending. This
     * class clears no local state itself and only reports the server's reply.
     */
    public void logout(LogoutCallbacks callbacks) {
        if (callbacks != null) {
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi().logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Hidden before onLogoutSuccessful runs, so that handler can move to
                        // another screen without leaving the indicator behind.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onLogoutSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed logout also hides progress before reporting, so the screen
                        // stays usable for a retry.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onLogoutFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Loads one talk's details. The id is a String here, unlike the int ids used elsewhere, and is
     * passed through without conversion.
     */
    public void getTalkDetailsById(GetTalkDetailsByIdCallbacks callbacks, String talkId) {
        LorleRiaApp.getInstance().getApi().getTalkDetailsById(talkId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetTalkDetailsByIdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetTalkDetailsByIdResponse response) {
                        // The details response goes to onTalkDetailLoadSuccessful unchanged, and
                        // no progress is involved.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onTalkDetailLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onTalkDetailLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the first page of alerts. The offset is fixed at 0, and the reply goes to
     * onAlertsLoadSuccessful or onAlertsLoadFailure.
     */
    public void getAlerts(GetAlertsCallbacks callbacks) {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf(0) sends the text "0", the same form getMoreAlerts uses for its offset.
        map.put("offset", String.valueOf(0));

        LorleRiaApp.getInstance().getApi().getAlerts(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetAlertsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetAlertsResponse response) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onAlertsLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onAlertsLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Loads a later page of alerts from the same endpoint and map key, but with the caller's
     * offset and a separate pair of callback methods, so the screen can tell a later page from the
     * first. For example, an offset of 20 sends "20".
     */
    public void getMoreAlerts(GetAlertsCallbacks callbacks, int offset) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));

        LorleRiaApp.getInstance().getApi().getAlerts(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetAlertsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetAlertsResponse response) {
                        // The reply goes to onMoreAlertsLoadSuccessful, not
                        // onAlertsLoadSuccessful, even though the response type is the same.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onMoreAlertsLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure of a later page is also reported separately from a
                        // first-page failure.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onMoreAlertsLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Files a report against one audio. Only the audio id is converted to text; the report type
     * and description are sent exactly as params holds them.
     */
    public void reportTalk(AddReportTalkCallbacks callbacks, AddReportTalkParams params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("music_id", String.valueOf(params.getAudioId()));
        map.put("type", params.getType());
        map.put("description", params.getDescription());
        if (callbacks != null) {
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi().reportTalk(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Progress is cleared before the report result is delivered, on success
                        // and on failure alike.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onReportAddSuccessful(response);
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
                                callbacks.onReportAdditionFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Lists the users who gave karma to one audio, passing the id straight to the API method
     * without a map.
     */
    public void getKarmaUsersList(GetKarmaUsersListCallbacks callbacks, int audioId) {
        LorleRiaApp.getInstance().getApi().getKarmaUsersList(audioId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<GetKarmaUserListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(GetKarmaUserListResponse response) {
                        // No progress pairing here, only the load result.
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onKarmaUsersListLoadSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onKarmaUsersListLoadFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Renames an audio. The audio id goes to the API method as its own argument, while the new
     * title travels in the map under music_title.
     */
    public void editAudioTitle(EditAudioTitleCallbacks callbacks, UpdateAudioTitleParams params) {
        HashMap<String, String> map = new HashMap<>();
        // String.valueOf is applied to the title before it is stored, so the map always holds text
        // for this key.
        map.put("music_title", String.valueOf(params.getTitle()));
        if (callbacks != null) {
            callbacks.showProgress();
        }

        LorleRiaApp.getInstance().getApi().editAudioTitle(params.getAudioId(), map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(CommonResponse response) {
                        // The indicator is hidden before onAudioTitleEditSuccessful runs,
                        // following the same order as the other write calls.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onAudioTitleEditSuccessful(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure progress is hidden, then onAudioTitleEditionFailure receives
                        // the Throwable.
                        if (callbacks != null) {
                            callbacks.hideProgress();
                        }
                        if (!disposable.isDisposed()) {
                            if (callbacks != null) {
                                callbacks.onAudioTitleEditionFailure(e);
                            }
                        }
                    }
                });
    }

    /**
     * Cancels every request still in flight, so none of their results is delivered. Calling it
     * before any request has subscribed does nothing.
     */
    public void clearObservable() {
        if (disposable != null) {
            // clear disposes each request held and empties the set without closing it, so requests
            // started afterwards are added and tracked as usual.
            disposable.clear();
        }
    }

    /**
     * Used by addAudio. A screen gets one success and one failure method, and addAudio never calls
     * the progress methods inherited from BaseCallbacks.
     */
    public interface AddAudioCallbacks extends BaseCallbacks {
        void onAudioAddSuccessful(CommonResponse response);

        void onAudioAddFailure(Throwable e);
    }

    /**
     * Used by getMyTalks, which reports only load success or failure and shows no progress.
     */
    public interface GetMyTalksListCallbacks extends BaseCallbacks {
        void onMyTalkListLoadSuccessful(GetMyTalksResponse response);

        void onMyTalkListLoadFailure(Throwable e);
    }

    /**
     * Used by getFavouriteTalks, with the same load-only contract as the own-talks list.
     */
    public interface GetFavTalksListCallbacks extends BaseCallbacks {
        void onFavTalkListLoadSuccessful(GetFavouriteListResponse response);

        void onFavTalkListLoadFailure(Throwable e);
    }

    /**
     * Used by getTalksListByCat for the category and subcategory list.
     */
    public interface GetTalksListByCatCallbacks extends BaseCallbacks {
        void onTalkListLoadSuccessful(GetTalksListByCatResponse response);

        void onTalkListLoadFailure(Throwable e);
    }

    /**
     * Used by updateFollowStatus, which also calls showProgress before the request and
     * hideProgress when a result is delivered, so implementers need working versions of both.
     */
    public interface UpdateFollowStatusCallbacks extends BaseCallbacks {
        void onFollowStatusUpdateSuccessful(CommonResponse response);

        void onFollowStatusUpdateFailure(Throwable e);
    }

    /**
     * Used by updateFavStatus, with the same progress pairing as the follow update.
     */
    public interface UpdateFavStatusCallbacks extends BaseCallbacks {
        void onFavStatusUpdateSuccessful(CommonResponse response);

        void onFavStatusUpdateFailure(Throwable e);
    }

    /**
     * Used by updateKarmaStatus, with the same progress pairing as the follow update.
     */
    public interface UpdateKarmaStatusCallbacks extends BaseCallbacks {
        void onKarmaStatusUpdateSuccessful(CommonResponse response);

        void onKarmaStatusUpdateFailure(Throwable e);
    }

    /**
     * Used by editAudioTitle, which shows progress from before the request until a result is
     * delivered.
     */
    public interface EditAudioTitleCallbacks extends BaseCallbacks {
        void onAudioTitleEditSuccessful(CommonResponse response);

        void onAudioTitleEditionFailure(Throwable e);
    }

    /**
     * Used by deleteAudio, which also drives the progress methods around the request.
     */
    public interface DeleteAudioCallbacks extends BaseCallbacks {
        void onAudioDeletionSuccessful(CommonResponse response);

        void onAudioDeletionFailure(Throwable e);
    }

    /**
     * Used by getOtherUserProfile, with load results only and no progress.
     */
    public interface GetOtherUserProfileCallbacks extends BaseCallbacks {
        void onOtherUserProfileLoadSuccessful(GetOtherUserProfileResponse response);

        void onOtherUserProfileLoadFailure(Throwable e);
    }

    /**
     * Used by getFollowersList, with load results only.
     */
    public interface GetFollowersListCallbacks extends BaseCallbacks {
        void onFollowersListLoadSuccessful(GetFollowersListResponse response);

        void onFollowersListLoadFailure(Throwable e);
    }

    /**
     * Used by getLeaderboardsList, with load results only.
     */
    public interface GetLeaderboardsListCallbacks extends BaseCallbacks {
        void onLeaderboardsListLoadSuccessful(GetLeaderBoardsListResponse response);

        void onLeaderboardsListLoadFailure(Throwable e);
    }

    /**
     * Used by getTalkDetailsById, with load results only.
     */
    public interface GetTalkDetailsByIdCallbacks extends BaseCallbacks {
        void onTalkDetailLoadSuccessful(GetTalkDetailsByIdResponse response);

        void onTalkDetailLoadFailure(Throwable e);
    }

    /**
     * Shared by getAlerts and getMoreAlerts. The first two methods receive the first page and the
     * last two receive later pages, so an implementer must handle all four even if it only loads
     * the first page.
     */
    public interface GetAlertsCallbacks extends BaseCallbacks {
        void onAlertsLoadSuccessful(GetAlertsResponse response);

        void onAlertsLoadFailure(Throwable e);

        void onMoreAlertsLoadSuccessful(GetAlertsResponse response);

        void onMoreAlertsLoadFailure(Throwable e);
    }

    /**
     * Used by reportTalk, which shows progress from before the request until a result is
     * delivered.
     */
    public interface AddReportTalkCallbacks extends BaseCallbacks {
        void onReportAddSuccessful(CommonResponse response);

        void onReportAdditionFailure(Throwable e);
    }

    /**
     * Used by getKarmaUsersList, with load results only.
     */
    public interface GetKarmaUsersListCallbacks extends BaseCallbacks {
        void onKarmaUsersListLoadSuccessful(GetKarmaUserListResponse response);

        void onKarmaUsersListLoadFailure(Throwable e);
    }

    /**
     * Used by logout, which shows progress from before the request until the server's reply or
     * error is delivered.
     */
    public interface LogoutCallbacks extends BaseCallbacks {
        void onLogoutSuccessful(CommonResponse response);

        void onLogoutFailure(Throwable e);
    }
}
