/*
 * A fragment of MainActivity that lists users for a search text and opens a user's profile on tap.
 * onCreateView looks up the views. onActivityCreated then builds the CommonManager, wires the
 * search box and starts the first load, so getUsers relies on both having run. Each getUsers call
 * cancels the pending request, shows the loading child and asks again; the answer arrives in
 * onUsersListLoadSuccessful or onUsersListLoadFailure.
 */
package com.lorleria.users;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.AppConstants;
import com.lorleria.app.BaseFragment;
import com.lorleria.app.LorleRiaApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorleria.dragger.component.DaggerAppComponent;
import com.lorleria.karma_users.adapter.KarmaUsersAdapter;
import com.lorleria.dragger.module.AppModule;
import com.lorleria.manager.common.CommonManager;
import com.lorleria.other_user_profile.OtherUserProfileFragment;
import com.lorleria.server.GetKarmaUserListResponse;
import com.lorleria.server.GetUserListResponse;

import java.util.List;

/**
 * Searches users by the text typed in et_search; an empty text lists all of them. ViewAnimator
 * children are used as 0 loading, 1 list and 2 error.
 */
public class UsersFragment extends BaseFragment implements KarmaUsersAdapter.OnViewClickedListener,
        CommonManager.GetUsersListCallbacks {

    private EditText etSearch;

    private ViewAnimator viewAnimator;

    private RecyclerView recyclerView;

    private ImageView imgError;

    private TextView txtError;

    /**
     * A new adapter replaces this one on each successful answer; it stays null until the first
     * answer arrives.
     */
    private KarmaUsersAdapter adapter;

    /**
     * Set in onActivityCreated. getUsers and onDestroyView both use it, so neither may run before
     * that.
     */
    private CommonManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_users, container, false);
        etSearch = view.findViewById(R.id.et_search);
        viewAnimator = view.findViewById(R.id.viewAnimator);
        recyclerView = view.findViewById(R.id.recyclerView);
        imgError = view.findViewById(R.id.img_error);
        txtError = view.findViewById(R.id.txt_error);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The casts below assume the host is MainActivity and throw ClassCastException in any
        // other activity.
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setTitle(getString(R.string.users));
        ((MainActivity) getActivity()).setMenu(false, 0);

        manager = DaggerAppComponent.builder().appModule(new AppModule()).build().provideCommonManager();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The watcher is added after the manager exists, because each change calls getUsers at
        // once. Typing "ann" sends "a", "an" and "ann", and deleting text sends requests too.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getUsers(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getUsers("");
    }

    private void getUsers(String searchValue) {
        // The request for the previous text is dropped, so an older answer cannot replace the
        // list of the newer text.
        manager.clearObservable();
        // The loading child hides the old list until an answer or a failure switches the view.
        viewAnimator.setDisplayedChild(0);
        manager.getUsersList(this, searchValue);
    }

    @Override
    public void onUsersListLoadSuccessful(GetUserListResponse response) {
        if (response.isSuccess()) {
            // A new adapter is made for each answer, so the rows of an earlier search leave with
            // the old one.
            adapter = new KarmaUsersAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            // The rows are the karma users' rows, whose fields have the same names.
            Gson gson = new Gson();
            // Gson writes the result to JSON and parses it back as karma rows. A karma field with
            // no same-named source field stays 0 or null.
            List<GetKarmaUserListResponse.ResultBean> users = gson.fromJson(gson.toJson(response.getResult()),
                    new TypeToken<List<GetKarmaUserListResponse.ResultBean>>() {}.getType());
            adapter.addItems(users);
            adapter.setOnViewClickedListener(this);
            viewAnimator.setDisplayedChild(1);
        } else {
            // The server answered without success, so its own message is shown with the users
            // icon; a failed call below shows the no-internet icon instead.
            viewAnimator.setDisplayedChild(2);
            txtError.setText(response.getMessage());
            imgError.setImageResource(R.drawable.ic_users_512dp);
        }
    }

    @Override
    public void onUsersListLoadFailure(Throwable e) {
        viewAnimator.setDisplayedChild(2);
        String message = LorleRiaApp.getInstance().getError(e);
        // An empty message from getError falls back to the no_data string.
        txtError.setText(message.isEmpty() ? getString(R.string.no_data) : message);
        imgError.setImageResource(R.drawable.ic_no_internet);
    }

    @Override
    public void onProfileClicked(int userId) {
        OtherUserProfileFragment fragment = new OtherUserProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.OBJECT, userId);
        fragment.setArguments(bundle);
        // getActivity() is null once the fragment is detached, and a tap that arrives then opens
        // nothing.
        if (getActivity() != null)
            ((MainActivity) getActivity()).replaceFragment(fragment);
    }

    /**
     * Pending requests are cancelled with the view they write to. A stop alone (the app in the
     * background) lets them finish, so the screen is filled when the user returns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        manager.clearObservable();
    }
}
