package com.lorleria.manager.loguser;

import com.lorleria.app.BaseCallbacks;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.server.CREDENTIAL;
import com.lorleria.server.ChangePasswordParams;
import com.lorleria.server.CommonResponse;
import com.lorleria.server.LogInParams;
import com.lorleria.server.RegistrationParams;
import com.lorleria.server.ResetPasswordParams;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Sends account requests to the API and reports results through callbacks. Every request's
 * subscription is kept, so clearObservable cancels them all.
 */
public class LogUserManager {

	private final CompositeDisposable disposable = new CompositeDisposable();

	/**
	 * params must not be null. Null values from its getters are stored as they are in the map.
	 * callbacks may be null; the request still runs and its result is dropped.
	 */
	public void register(final RegisterCallbacks callbacks, RegistrationParams params) {

		HashMap<String, String> params2 = new HashMap<>();
		params2.put("email", params.getEmail());
		params2.put("password", params.getPassword());
		params2.put("login_type", params.getLoginType());
		params2.put("token", params.getToken());
		params2.put("device", params.getDevice());
		params2.put("fullname", params.getFullName());
		params2.put("country", params.getCountry());
		params2.put("facebookid", params.getFacebookId());
		params2.put("googleid", params.getGoogleId());
		params2.put("user_unique_name", params.getUserId());

		if (callbacks != null) {
			callbacks.showProgress();
		}
		// subscribeOn applies upstream wherever it sits in the chain. The request therefore runs
		// on the io scheduler, while results are delivered on the main thread.
		LorleRiaApp.getInstance().getApi()
				.register(params2)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new SingleObserver<CREDENTIAL>() {

					@Override
					public void onSubscribe(Disposable d) {
						// Replaces any Disposable left by an earlier request on this manager.
						disposable.add(d);
					}

					@Override
					public void onSuccess(final CREDENTIAL credential) {
						// Progress is hidden before the disposed check, so it clears even when the
						// result is withheld.
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						// This reads the shared field, so it reflects the most recent request's
						// Disposable, which may belong to a different call than this one.
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onUserRegisterSuccessful(credential);
							}
						}
					}

					@Override
					public void onError(final Throwable e) {
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onUserRegisterFailure(e);
							}
						}
					}
				});
	}

	/**
	 * Same flow as register, but only email, password, token, device and login type are sent.
	 */
	public void logIn(final LogInCallbacks callbacks, final LogInParams params) {

		HashMap<String, String> params2 = new HashMap<>();
		params2.put("email", params.getEmail());
		params2.put("password", params.getPassword());
		params2.put("token", params.getToken());
		params2.put("device", params.getDevice());
		params2.put("login_type", params.getLoginType());

		if (callbacks != null) {
			callbacks.showProgress();
		}
		LorleRiaApp.getInstance().getApi()
				.login(params2)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new SingleObserver<CREDENTIAL>() {

					@Override
					public void onSubscribe(Disposable d) {
						disposable.add(d);
					}

					@Override
					public void onSuccess(final CREDENTIAL credential) {
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onUserLoggedInSuccessful(credential);
							}
						}
					}

					@Override
					public void onError(final Throwable e) {
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onUserLoggedInFailure(e);
							}
						}
					}
				});
	}

	/**
	 * The address is sent under the key user_email, not email.
	 */
	public void forgotPassword(final ForgotPasswordCallbacks callbacks, String email) {

		HashMap<String, String> params2 = new HashMap<>();
		params2.put("user_email", email);

		if (callbacks != null) {
			callbacks.showProgress();
		}
		LorleRiaApp.getInstance().getApi()
				.forgotPassword(params2)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new SingleObserver<CommonResponse>() {

					@Override
					public void onSubscribe(Disposable d) {
						disposable.add(d);
					}

					@Override
					public void onSuccess(final CommonResponse response) {
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onEmailSentSuccessful(response);
							}
						}
					}

					@Override
					public void onError(final Throwable e) {
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onEmailSentFailure(e);
							}
						}
					}
				});
	}

	/**
	 * The user id is sent under the key id. Success yields a CREDENTIAL, whereas changePassword
	 * yields a CommonResponse.
	 */
	public void resetPassword(final ResetPasswordCallbacks callbacks, ResetPasswordParams params) {

		HashMap<String, String> params2 = new HashMap<>();
		params2.put("id", params.getUserId());
		params2.put("password", params.getPassword());

		if (callbacks != null) {
			callbacks.showProgress();
		}
		LorleRiaApp.getInstance().getApi()
				.resetPassword(params2)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new SingleObserver<CREDENTIAL>() {

					@Override
					public void onSubscribe(Disposable d) {
						disposable.add(d);
					}

					@Override
					public void onSuccess(final CREDENTIAL credential) {
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onPasswordResetSuccessful(credential);
							}
						}
					}

					@Override
					public void onError(final Throwable e) {
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onPasswordResetFailed(e);
							}
						}

					}
				});
	}

	/**
	 * The current password goes under oldpassword and the new one under password.
	 */
	public void changePassword(final ChangePasswordCallbacks callbacks, ChangePasswordParams params) {

		HashMap<String, String> params2 = new HashMap<>();
		params2.put("oldpassword", params.getCurrentPassword());
		params2.put("password", params.getNewPassword());

		if (callbacks != null) {
			callbacks.showProgress();
		}
		LorleRiaApp.getInstance().getApi()
				.changePassword(params2)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new SingleObserver<CommonResponse>() {

					@Override
					public void onSubscribe(Disposable d) {
						disposable.add(d);
					}

					@Override
					public void onSuccess(final CommonResponse response) {
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onChangePasswordSuccessful(response);
							}
						}
					}

					@Override
					public void onError(final Throwable e) {
						if (callbacks != null) {
							callbacks.hideProgress();
						}
						if (!disposable.isDisposed()) {
							if (callbacks != null) {
								callbacks.onChangePasswordFailure(e);
							}
						}

					}
				});
	}

	/**
	 * Cancels every request still in flight, so none of them delivers. Does nothing if no request
	 * has subscribed yet. The manager stays usable after it.
	 */
	public void clearObservable() {
		if (disposable != null) {
			disposable.clear();
		}
	}

	public interface RegisterCallbacks extends BaseCallbacks {

		void onUserRegisterSuccessful(CREDENTIAL data);

		void onUserRegisterFailure(Throwable throwable);

	}

	public interface LogInCallbacks extends BaseCallbacks {

		void onUserLoggedInSuccessful(CREDENTIAL data);

		void onUserLoggedInFailure(Throwable throwable);

	}

	public interface ForgotPasswordCallbacks extends BaseCallbacks {

		void onEmailSentSuccessful(CommonResponse data);

		void onEmailSentFailure(Throwable throwable);
	}

	public interface ResetPasswordCallbacks extends BaseCallbacks {

		void onPasswordResetSuccessful(CREDENTIAL data);

		void onPasswordResetFailed(Throwable throwable);
	}

	public interface ChangePasswordCallbacks extends BaseCallbacks {

		void onChangePasswordSuccessful(CommonResponse data);

		void onChangePasswordFailure(Throwable throwable);
	}
}
