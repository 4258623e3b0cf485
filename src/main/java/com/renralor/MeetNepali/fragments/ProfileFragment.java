/*
 * Shows one user's profile and lets the viewer send, cancel, accept or reject friend requests,
 * unfriend, message the user, or open their own profile for editing. The profile comes from a
 * ProfileViewModel scoped to the host activity, and each emission runs updateUi. updateUi fills
 * the text views, picks the visible actions from the relationship flags, and rebinds listeners and
 * observers. Taps go through showAlertDialog, whose "yes" calls the view model, and the view
 * model's result LiveData then swaps which buttons show. The acceptRequest field carries the last
 * accept or reject choice over to that result observer.
 */
package com.renralor.MeetNepali.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renralor.MeetNepali.activities.UpdateProfileActivity;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.chat.ChatScreenActivity;
import com.renralor.MeetNepali.databinding.FragmentProfileBinding;
import com.renralor.MeetNepali.viewmodel.ProfileViewModel;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.models.UserProfile;

public class ProfileFragment extends Fragment {

    /**
     * Assigned in onViewCreated. Every listener and dialog callback calls it, so none of them can
     * run before the view is created.
     */
    ProfileViewModel profileViewModel;
    private FragmentProfileBinding binding;
    /**
     * Holds the latest value emitted by the view model's getFrom, and starts empty.
     */
    String from = "";
    /**
     * Set by the accept and reject buttons before their dialog opens. The getFriendAcceptReject
     * observer reads it when the result arrives to decide which layout to reveal.
     */
    private boolean acceptRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A single instance reused for every profile emission and handed to the chat screen. Its
     * fields are overwritten each time, so it always describes the last profile shown or messaged.
     */
    Bindcontract bindcontract = new Bindcontract();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoping to the activity shares one view model with whatever in that activity loads the
        // profile, so this fragment only observes and never fetches the profile itself.
        profileViewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
        profileViewModel.getUserProfile().observe(getViewLifecycleOwner(), userProfile -> {

            updateUi(userProfile);
        });

        profileViewModel.getFrom().observe(getViewLifecycleOwner(), s -> {

            from = s;
        });
    }

    /**
     * Runs on each profile emission and rebinds every click listener and observer, so the lambdas
     * capture the newest profile and each result is handled once.
     */
    private void updateUi(UserProfile userProfile) {
        Log.d("TAGTAG", "updateUi: getFriendAdded" + userProfile.toString());
        try {
            // Concatenating with "" turns each value into text without throwing on null, which
            // gives "null". The catch keeps a failing setter from stopping the rest of the UI
            // update.
            bindcontract.setChatkey("" + userProfile.getUserId());
            bindcontract.setFriendid("" + userProfile.getUserId());
            bindcontract.setName("" + userProfile.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //display name
        binding.userName.setText(userProfile.getName());


        // Both request buttons start hidden. The relationship ladders below, and the loading
        // observer, decide which one becomes visible.
        binding.cancelFriendRequest.setVisibility(View.GONE);
        binding.addFriendButton.setVisibility(View.GONE);
//friend request cancel
        binding.cancelFriendRequest.setOnClickListener(v -> {

            profileViewModel.apiManageFriendRequest("" + userProfile.getUserId(), "cancel_friend_request");
        });


//friend request
        binding.addFriendButton.setOnClickListener(v -> {

            // The friendship id is looked up in the app-wide friend list. It is empty when this
            // user is not in that list, and it is used only by the unfriend path.
            showAlertDialog(getContext(), userProfile.getUserId(), getFriendshipId("" + userProfile.getUserId()), "Want to send friend request to " + userProfile.getName() + "?", "friend_request", false);
        });


        binding.messageButton.setOnClickListener(v -> {

            //pass chat parameters using contract
            // A null user id starts no chat. The chat screen receives the contract under "data",
            // with "activity" set to "fromchat".
            if (userProfile.getUserId() != null) {
                bindcontract.setChatkey(String.valueOf(userProfile.getUserId()));
                bindcontract.setFriendid(String.valueOf(userProfile.getUserId()));
                bindcontract.setFromId(String.valueOf(userProfile.getUserId()));
                bindcontract.setName(String.valueOf(userProfile.getName()));
                bindcontract.setGrpisPrivate("private");
                bindcontract.setCountryId("0");

                startActivity(new Intent(getContext(), ChatScreenActivity.class).
                        putExtra("data", bindcontract).putExtra("activity", "fromchat"));
            }
        });

        //unfriend
        binding.unFriendButton.setOnClickListener(v -> {

            showAlertDialog(getContext(), userProfile.getUserId(), getFriendshipId("" + userProfile.getUserId()), "Want to send unfriend " + userProfile.getName() + "?", "delete_friend", false);
        });


        binding.acceptButton.setOnClickListener(v -> {
            // The field is set before the dialog is shown, so a later result emission sees the
            // choice made on this tap.
            acceptRequest = true;
            showAlertDialog(getContext(), userProfile.getUserId(), getFriendshipId("" + userProfile.getUserId()), "Want to accept friend request of " + userProfile.getName() + "?", "friend_accept_reject", acceptRequest);

        });


        binding.rejectButton.setOnClickListener(v -> {
            acceptRequest = false;
            showAlertDialog(getContext(), userProfile.getUserId(), getFriendshipId("" + userProfile.getUserId()), "Want to reject friend request of " + userProfile.getName() + "?", "friend_accept_reject", acceptRequest);
        });


        //hide the actions while loading, restore them afterwards
        profileViewModel.getLoading().removeObservers(getViewLifecycleOwner());
        // True hides every action widget while a request is in flight. False re-runs the
        // relationship ladder. The checks run in order: own profile, then friend, then request
        // received, then request sent. A profile with isFriend 1 and requestSent 1 therefore shows
        // the friend layout.
        profileViewModel.getLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                binding.friendLayout.setVisibility(View.GONE);
                binding.requestReceivedLayout.setVisibility(View.GONE);
                binding.own.setVisibility(View.GONE);
                binding.cancelFriendRequest.setVisibility(View.GONE);
                binding.addFriendButton.setVisibility(View.GONE);

            } else {
                // Parses the stored user id on each check. A non-numeric stored value makes
                // parseInt throw NumberFormatException.
                if (userProfile.getUserId() == Integer.parseInt(MyApplication.getUserID("userID"))) {
                    //own profile
                    binding.friendLayout.setVisibility(View.GONE);
                    binding.addFriendButton.setVisibility(View.GONE);
                    binding.requestReceivedLayout.setVisibility(View.GONE);
                    binding.own.setVisibility(View.VISIBLE);
                    binding.cancelFriendRequest.setVisibility(View.GONE);
                } else if (userProfile.getIsFriend() == 1) {
                    //friend
                    binding.friendLayout.setVisibility(View.VISIBLE);
                    binding.addFriendButton.setVisibility(View.GONE);
                    binding.requestReceivedLayout.setVisibility(View.GONE);
                    binding.own.setVisibility(View.GONE);
                    binding.cancelFriendRequest.setVisibility(View.GONE);
                } else if (userProfile.getRequestReceived() == 1) {
                    binding.friendLayout.setVisibility(View.GONE);
                    binding.addFriendButton.setVisibility(View.GONE);
                    binding.requestReceivedLayout.setVisibility(View.VISIBLE);
                    binding.own.setVisibility(View.GONE);
                    binding.cancelFriendRequest.setVisibility(View.GONE);
                } else if (userProfile.getRequestSent() == 1) {
                    binding.friendLayout.setVisibility(View.GONE);
                    binding.addFriendButton.setVisibility(View.GONE);
                    binding.requestReceivedLayout.setVisibility(View.GONE);
                    binding.own.setVisibility(View.GONE);
                    binding.cancelFriendRequest.setVisibility(View.VISIBLE);
                } else {
                    //nonfriend
                    binding.friendLayout.setVisibility(View.GONE);
                    binding.requestReceivedLayout.setVisibility(View.GONE);
                    binding.own.setVisibility(View.GONE);
                    binding.cancelFriendRequest.setVisibility(View.GONE);
                    binding.addFriendButton.setVisibility(View.VISIBLE);
                }
            }
        });


        // Applies the same ladder at once so the buttons are right before any loading value
        // arrives. In this copy the non-friend branch leaves addFriendButton hidden from the
        // earlier reset, so that button appears only after loading emits false.
        if (userProfile.getUserId() == Integer.parseInt(MyApplication.getUserID("userID"))) {
            //own profile
            binding.friendLayout.setVisibility(View.GONE);
            binding.addFriendButton.setVisibility(View.GONE);
            binding.requestReceivedLayout.setVisibility(View.GONE);
            binding.own.setVisibility(View.VISIBLE);
            binding.cancelFriendRequest.setVisibility(View.GONE);
        } else if (userProfile.getIsFriend() == 1) {
            //friend
            binding.friendLayout.setVisibility(View.VISIBLE);
            binding.addFriendButton.setVisibility(View.GONE);
            binding.requestReceivedLayout.setVisibility(View.GONE);
            binding.own.setVisibility(View.GONE);
            binding.cancelFriendRequest.setVisibility(View.GONE);
        } else if (userProfile.getRequestReceived() == 1) {
            binding.friendLayout.setVisibility(View.GONE);
            binding.addFriendButton.setVisibility(View.GONE);
            binding.requestReceivedLayout.setVisibility(View.VISIBLE);
            binding.own.setVisibility(View.GONE);
            binding.cancelFriendRequest.setVisibility(View.GONE);
        } else if (userProfile.getRequestSent() == 1) {
            binding.friendLayout.setVisibility(View.GONE);
            binding.addFriendButton.setVisibility(View.GONE);
            binding.requestReceivedLayout.setVisibility(View.GONE);
            binding.own.setVisibility(View.GONE);
            binding.cancelFriendRequest.setVisibility(View.VISIBLE);
        } else {

            //nonfriend
            Log.d("TAGTAG", "updateUi: " + userProfile.getCreatedAt());
            binding.friendLayout.setVisibility(View.GONE);
            binding.requestReceivedLayout.setVisibility(View.GONE);
            binding.own.setVisibility(View.GONE);
            binding.cancelFriendRequest.setVisibility(View.GONE);
        }


        //display bio if not empty
        if (!TextUtils.isEmpty(userProfile.getIntro())) {
            binding.bio.setText(userProfile.getIntro());
        }

        //own update profile
        binding.own.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), UpdateProfileActivity.class));
        });

        // Joins city, region and country with commas. Any null part appears as the text "null".
        binding.userAddress.setText(userProfile.getCityName() + "," + userProfile.getRegionName() + "," + userProfile.getCountryName());

        if (!TextUtils.isEmpty(userProfile.getProfession())) {
            binding.userProfession.setText(userProfile.getProfession());
        }

        //update ui after operation
        profileViewModel.getFriendAdded().removeObservers(getViewLifecycleOwner());
        // A successful request swaps the add button for the cancel button, without waiting for a
        // fresh profile.
        profileViewModel.getFriendAdded().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                Log.d("TAGTAG", "updateUi: getFriendAdded");
                binding.addFriendButton.setVisibility(View.GONE);
                binding.cancelFriendRequest.setVisibility(View.VISIBLE);
            }
        });

        profileViewModel.getFriendDeleted().removeObservers(getViewLifecycleOwner());
        // After an unfriend succeeds, the friend actions are hidden and adding becomes possible
        // again.
        profileViewModel.getFriendDeleted().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                Log.d("TAGTAG", "updateUi: getFriendDeleted");
                binding.friendLayout.setVisibility(View.GONE);
                binding.addFriendButton.setVisibility(View.VISIBLE);
            }
        });
        profileViewModel.getCancelFriend().removeObservers(getViewLifecycleOwner());
        profileViewModel.getCancelFriend().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                Log.d("TAGTAG", "updateUi: getCancelFriend");
                binding.cancelFriendRequest.setVisibility(View.GONE);
                binding.friendLayout.setVisibility(View.GONE);
                binding.addFriendButton.setVisibility(View.VISIBLE);
            }
        });


        profileViewModel.getFriendAcceptReject().removeObservers(getViewLifecycleOwner());
        // Reads acceptRequest at emission time, so the outcome shown follows the most recent
        // accept or reject tap. An accepted request reveals the friend layout, and a rejected one
        // offers the add button.
        profileViewModel.getFriendAcceptReject().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                Log.d("TAGTAG", "updateUi: getFriendAcceptReject");
                binding.requestReceivedLayout.setVisibility(View.GONE);
                if (acceptRequest) {
                    binding.friendLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.addFriendButton.setVisibility(View.VISIBLE);
                }
            }
        });


        //show error
        profileViewModel.getErrorString().removeObservers(getViewLifecycleOwner());
        profileViewModel.getErrorString().observe(getViewLifecycleOwner(), s -> {
            // Null or empty error strings are ignored, and only real messages produce a toast.
            if (!TextUtils.isEmpty(s)) {
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Scans the app-wide friend list and returns the other id of the first entry whose friend id
     * matches exactly, or "" when none matches. For example, id "42" with an entry whose friend id
     * is "42" and other id is "7" gives "7".
     */
    private String getFriendshipId(String id) {

        for (Bindcontract f : MyApplication.getUserFriends()) {
            if (f.getFriendid().contentEquals(id)) {
                return f.getOtherid();
            }
        }
        return "";
    }


    /**
     * confirmation dialog that runs the given friend action on "yes"
     */
    public AlertDialog showAlertDialog(final Context context, final int userId, final String friendshipID, String message, String method, boolean accept) {
        // method selects the request; any other value makes "yes" do nothing. accept is read
        // only for friend_accept_reject.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Builds a confirmation dialog whose title is "MeetNepali" and whose message is the
        // caller's text.
        builder.setTitle("MeetNepali");
        builder.setMessage(message);
        builder.setPositiveButton("yes", (dialogInterface, i) -> {

            if (method.contentEquals("delete_friend")) {

                // Unfriending is keyed by the friendship id from getFriendshipId. The request and
                // accept or reject calls use the user id instead.
                profileViewModel.apiDeleteFriend(friendshipID, "delete_friend");
            } else if (method.contentEquals("friend_request")) {

                // method is passed through as the request type.
                profileViewModel.apiFriendRequest("" + userId, method);
            } else if (method.contentEquals("friend_accept_reject")) {


                profileViewModel.apiFriendAcceptReject("" + userId, accept);

                if (accept) {
                    Bindcontract f = new Bindcontract();
                    f.setFriendid("" + userId);
                    f.setName("" + userId);
                }
            }
        });
        // A null listener makes Cancel simply dismiss the dialog, with no view model call.
        builder.setNegativeButton("Cancel", null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog is already showing when it is returned. Callers here ignore the returned
        // value.
        return dialog;
    }
}
