/*
 * Sends five account requests (register, log in, forgot password, reset password and change
 * password) to the API held by the app singleton. Each method copies its parameters into a string
 * map, shows progress, and subscribes to the matching endpoint. It then hands the result or error
 * back to its callbacks on the main thread. The only shared state is one CompositeDisposable that
 * collects every subscription, and clearObservable cancels everything in it. A null callbacks
 * object is allowed: the request still runs and its outcome is dropped. A null params object
 * throws before progress is shown.
 */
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

	/**
	 * One composite per manager holds the subscriptions of all requests it has started. clear
	 * cancels them while leaving it open, so later requests on the same instance are still
	 * tracked.
	 */
	private final CompositeDisposable disposable = new CompositeDisposable();

	/**
	 * Sends ten form fields built from params; a getter that returns null puts a null value into
	 * the map, which HashMap accepts, and it is passed on to the API call as is.
	 */
	public void register(final RegisterCallbacks callbacks, RegistrationParams params) {

		HashMap<String, String> map = new HashMap<>();
		map.put("email", params.getEmail());
		map.put("password", params.getPassword());
		map.put("login_type", params.getLoginType());
		map.put("token", params.getToken());
		map.put("device", params.getDevice());
		map.put("fullname", params.getFullName());
		map.put("country", params.getCountry());
		map.put("facebookid", params.getFacebookId());
		map.put("googleid", params.getGoogleId());
		map.put("user_unique_name", params.getUserId());

		// Progress is shown on the calling thread before the request starts. Each outcome handler
		// calls hideProgress first. If clearObservable cancels the request before it finishes,
		// neither handler runs, so hideProgress is not called for that request.
		if (callbacks != null) {
			callbacks.showProgress();
		}
		// subscribeOn makes the network call run on the io scheduler wherever it sits in the
		// chain. observeOn moves onSuccess and onError to the Android main thread, so callbacks
		// may touch views.
		LorleRiaApp.getInstance().getApi()
				.register(map)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new SingleObserver<CREDENTIAL>() {

					@Override
					public void onSubscribe(Disposable d) {
						// Registering the subscription here is what lets clearObservable cancel
						// this request. If the composite had already been disposed, add would
						// dispose d at once.
						disposable.add(d);
					}

					@Override
					public void onSuccess(final CREDENTIAL credential) {
						// Hiding progress comes before the disposal check, so the spinner is
						// stopped even when the result callback is skipped.
						if (callbacks != null) {
							callbacks.hideProgress();
						}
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

	public void logIn(final LogInCallbacks callbacks, final LogInParams params) {

		HashMap<String, String> map = new HashMap<>();
		map.put("email", params.getEmail());
		map.put("password", params.getPassword());
		map.put("token", params.getToken());
		map.put("device", params.getDevice());
		map.put("login_type", params.getLoginType());

		if (callbacks != null) {
			callbacks.showProgress();
		}
		LorleRiaApp.getInstance().getApi()
				.login(map)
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
	 * Sends only the email, under the key user_email; the response is a CommonResponse rather than
	 * a CREDENTIAL.
	 */
	public void forgotPassword(final ForgotPasswordCallbacks callbacks, String email) {

		HashMap<String, String> map = new HashMap<>();
		map.put("user_email", email);

		if (callbacks != null) {
			callbacks.showProgress();
		}
		LorleRiaApp.getInstance().getApi()
				.forgotPassword(map)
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
	 * Sends the user id and new password under id and password; success yields a CREDENTIAL, like
	 * register and log in.
	 */
	public void resetPassword(final ResetPasswordCallbacks callbacks, ResetPasswordParams params) {

		HashMap<String, String> map = new HashMap<>();
		map.put("id", params.getUserId());
		map.put("password", params.getPassword());

		if (callbacks != null) {
			callbacks.showProgress();
		}
		LorleRiaApp.getInstance().getApi()
				.resetPassword(map)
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
	 * Sends the current and new passwords under oldpassword and password, with no user identifier
	 * in the map.
	 */
	public void changePassword(final ChangePasswordCallbacks callbacks, ChangePasswordParams params) {

		HashMap<String, String> map = new HashMap<>();
		map.put("oldpassword", params.getCurrentPassword());
		map.put("password", params.getNewPassword());

		if (callbacks != null) {
			callbacks.showProgress();
		}
		LorleRiaApp.getInstance().getApi()
				.changePassword(map)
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

	/**
	 * Each callback interface pairs one success and one failure method. Per completed request,
	 * exactly one of them runs, on the main thread, after hideProgress from BaseCallbacks.
	 */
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
