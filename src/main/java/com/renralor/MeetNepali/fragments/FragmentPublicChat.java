/*
 * Shows the public group chats for the selected country. A Firebase listener on the public group
 * list reads the shared "0" node and the selected country's node into parallel lists, one entry
 * per group. getLastMessage then attaches a last-message listener per group. getChatData rebuilds
 * Bindcontract rows from those lists, and setList writes them as Chat rows through ChatViewModel.
 * The RecyclerView is fed from the local chat table, filtered by country, not from Firebase
 * directly. When the selected country has no public groups, three default groups are created with
 * a first message each; every Firebase listener is kept as a removal Runnable and removed on
 * reload and when the view is destroyed.
 */
package com.renralor.MeetNepali.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.renralor.MeetNepali.R;
import com.renralor.MeetNepali.activities.SelectMember;
import com.renralor.MeetNepali.adpter.ChatAdapter;
import com.renralor.MeetNepali.application.AppConfig;
import com.renralor.MeetNepali.application.MyApplication;
import com.renralor.MeetNepali.databinding.ChatGrouplistBinding;
import com.renralor.MeetNepali.localDatabase.chat.Chat;
import com.renralor.MeetNepali.localDatabase.chat.ChatViewModel;
import com.renralor.MeetNepali.shared.AddressListDialog;
import com.renralor.MeetNepali.utilities.Pref;
import com.renralor.MeetNepali.viewmodel.MainViewModel;
import com.renralor.MeetNepali.wrapper.Bindcontract;
import com.renralor.MeetNepali.wrapper.GroupChat;
import com.renralor.MeetNepali.wrapper.GroupSendMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class FragmentPublicChat extends BaseFragment  {

    public static String TAG =  "fragmentPublicChat";
    private static final int VERTICAL_ITEM_SPACE = 5;
    ChatAdapter adapterall;
    /**
     * Rows rebuilt from scratch by getChatData on every last-message callback, then turned into
     * Chat rows by setList.
     */
    ArrayList<Bindcontract> feedsListall = new ArrayList<>();
    String urlAllJob = "";
    public static final int reqFilter = 102;
    /**
     * Group keys in read order; conversation_message holds the same keys. These lists and
     * profilepic, name, grpcreated, member_list, creator_id and country_id are read by the same
     * index k in getChatData, so a group's entries must be appended together.
     */
    ArrayList<String> conversation_key = new ArrayList<>();
    ArrayList<String> conversation_message = new ArrayList<>();
    private DatabaseReference dbRef;
    Boolean isvisile = false;
    ArrayList<String> profilepic = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    /**
     * Per-group last message data, filled with "0" defaults by getLastMessage and overwritten at
     * the group's index when its message arrives.
     */
    ArrayList<String> last_msg = new ArrayList<>();
    ArrayList<String> timestamp = new ArrayList<>();
    ArrayList<String> status = new ArrayList<>();
    private DatabaseReference databaseReference;
    ArrayList<String> last_msg_type = new ArrayList<>();
    ArrayList<Integer> timestampcomp = new ArrayList<>();
    ArrayList<String> chattype = new ArrayList<>();
    ArrayList<Integer> grpcreated = new ArrayList<>();
    ArrayList<String> member_list = new ArrayList<>();
    HashMap<Integer, String> hm = new HashMap<Integer, String>();
    ArrayList<Integer> creator_id = new ArrayList<>();

    ArrayList<String> country_id = new ArrayList<>();
    ArrayList<String> is_read = new ArrayList<>();
    ArrayList<HashMap<Integer, String>> com_arr = new ArrayList<>();
    private ChatGrouplistBinding binding;
    private ChatViewModel mChatViewModel;
    private MainViewModel mainViewModel;
    private Pref pref;
    /**
     * Holds the keys "country" and "country_id". It is seeded from preferences and then replaced
     * by every value the shared location map emits; a country_id of "0" means no single country is
     * selected.
     */
    private Map<String, String> countryMap;
    /** Removes the live listener of the group list, and those of the groups' last messages. */
    private final List<Runnable> listRemovals = new ArrayList<>();
    private final List<Runnable> lastMessageRemovals = new ArrayList<>();

    public FragmentPublicChat() {
    }

    /**
     * Creates the fragment with the given bundle attached as its arguments.
     */
    public static FragmentPublicChat getInstance(Bundle bundle) {
        FragmentPublicChat frag = new FragmentPublicChat();
        frag.setArguments(bundle);
        return frag;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                ChatGrouplistBinding.inflate ( inflater, container, false );
        return binding.getRoot ( );
    }

    /**
     * Empties the row list and most parallel lists; country_id is cleared only when a group
     * snapshot is read.
     */
    private void clearList() {
        feedsListall.clear ( );
        conversation_key.clear ( );
        conversation_message.clear ( );
        profilepic.clear ( );
        name.clear ( );
        last_msg.clear ( );
        timestamp.clear ( );
        status.clear ( );
        last_msg_type.clear ( );
        timestampcomp.clear ( );
        chattype.clear ( );
        grpcreated.clear ( );
        member_list.clear ( );
        creator_id.clear ( );
        is_read.clear ( );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated ( view, savedInstanceState );
        initView ( view );
        // Both ViewModels are scoped to the activity, so other screens and the address dialog
        // share the same location map and chat data.
        mChatViewModel = new ViewModelProvider ( getActivity ( ) ).get ( ChatViewModel.class );
        mainViewModel = new ViewModelProvider ( getActivity ( ) ).get ( MainViewModel.class );
        disableBackButton ( );
        clearList ( );
        dbRef = FirebaseDatabase.getInstance ( ).getReference ( );
        pref = new Pref ( getContext ( ) );
        countryMap = new HashMap<> ( );
        // The initial country comes from saved preferences; the observer below reacts to the map
        // held in MainViewModel.
        countryMap.put ( "country", pref.getString ( "country" ) );
        countryMap.put ( "country_id", pref.getString ( "country_id" ) );
        mainViewModel.setLocationMap ( countryMap );

        binding.countryName.setOnClickListener ( v -> {
            // The address dialog gets the shared MainViewModel, so a country picked there reaches
            // the location observer below.
            AddressListDialog d = new AddressListDialog ( getActivity ( ), 0, mainViewModel );
            d.show ( );
        } );
        binding.addChatBtn.setOnClickListener ( v -> {
            startActivity ( new Intent ( getActivity ( ), SelectMember.class ) );
        } );

        adapterall = new ChatAdapter ( getActivity ( ) );
        if (binding.recycleView != null) {
            binding.recycleView.setAdapter ( adapterall );
        }

        binding.etSearchUser.addTextChangedListener ( new TextWatcher ( ) {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = binding.etSearchUser.getText ( ).toString ( ).toLowerCase ( Locale.getDefault ( ) );
            }
        } );

        binding.swipeRefreshLayout.setOnRefreshListener ( () -> getChats ( ) );

        // Each new country resets the group-creation counter and restarts the Firebase load, so
        // the default-group check can run again for that country.
        mainViewModel.getLocationMap ( ).observe ( getViewLifecycleOwner (), countryMap -> {
            this.countryMap = countryMap;
            count = 0;
            getChats ( );
            binding.countryName.setText ( this.countryMap.get ( "country" ) );
            AppConfig.debugToast ( getContext ( ), this.countryMap.get ( "country_id" ) );
            Log.d ( TAG, "255. onViewCreated: " + this.countryMap.get ( "country_id" ) );
            // Each country change replaces this view's observer of the local chat table.
            mChatViewModel.getAllGrpChats ( ).removeObservers ( getViewLifecycleOwner ( ) );
            mChatViewModel.getAllGrpChats ( )
                    .observe ( getViewLifecycleOwner ( ), list -> {

                        List<Chat> finalList = new ArrayList<> ( );
                        // With country "5" selected, chats with countryId "5" or "0" are kept and
                        // one with "7" is dropped; with "0" selected, every chat is shown.
                        if (!this.countryMap.get ( "country_id" ).contentEquals ( "0" )) {

                            for (Chat chat : list) {
                                if (chat.getCountryId ( ).contentEquals ( this.countryMap.get ( "country_id" ) ) || chat.getCountryId ( ).contentEquals ( "0" )) {
                                    finalList.add ( chat );
                                }
                            }

                        } else {
                            finalList.addAll ( list );
                        }
                        // The progress bar is hidden only once there is at least one row to show.
                        if (finalList.size ( ) > 0) {
                            try {
                                if (binding.progressBar != null && binding.progressBar.getVisibility ( ) == View.VISIBLE) {

                                    binding.progressBar.setVisibility ( View.GONE );
                                }
                            } catch (Exception e) {
                                e.printStackTrace ( );
                            }
                        }
                        // The adapter shows rows read back from the local table, which setList
                        // fills through mChatViewModel.insert.
                        adapterall.setChats ( finalList );
                    } );
        } );


    }


    protected void initView(final View view) {
        binding.recycleView.setHasFixedSize ( true );

        final LinearLayoutManager layoutManager =
                new LinearLayoutManager ( getActivity ( ) );
        layoutManager.setOrientation ( RecyclerView.VERTICAL );

        binding.recycleView.setLayoutManager ( layoutManager );
        // Adds 5 pixels below every item.
        binding.recycleView.addItemDecoration ( new VerticalSpaceItemDecoration ( VERTICAL_ITEM_SPACE ) );
        loadProgressBar ( "Please Wait", getString ( R.string.api_hiting ), true );

        binding.emptyView.setVisibility ( View.GONE );
    }

    /**
     * Each call replaces the lasting listener on the public group list, so later changes there
     * rerun the load once.
     */
    private void getChats() {

        // With no connection, no listener is attached, but the 4-second check at the end still
        // runs.
        if (MyApplication.isConnectingToInternet ( getContext ( ) )) {
            dataFound = false;
            binding.progressBar.setVisibility ( View.VISIBLE );
            // Drops the previous group-list listener and any country-node listeners, so each call
            // leaves one live group-list listener.
            AppConfig.removeListeners ( listRemovals );
            // The group list table is keyed public/<countryId>/<groupKey>, each group holding
            // group_icon, name, timestamp, members, creator and countryId.
            DatabaseReference groups = dbRef.child ( AppConfig.getFbGroupListTable ( ) ).child ( "public" );
            ValueEventListener groupsListener = groups
                    .addValueEventListener ( new ValueEventListener ( ) {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            Iterator<DataSnapshot> iterator;

                            if (dataSnapshot.exists ( )) {
                                // The group lists are emptied on each snapshot, so a changed list
                                // does not add duplicate groups.
                                if (feedsListall.size ( ) >= 0) {
                                    conversation_key.clear ( );
                                    conversation_message.clear ( );
                                    profilepic.clear ( );
                                    name.clear ( );
                                    grpcreated.clear ( );
                                    member_list.clear ( );
                                    creator_id.clear ( );
                                    country_id.clear ( );
                                }

                                try {
                                    Log.d ( TAG, " 268 - Chat:" +
                                            "" + dataSnapshot.getChildrenCount ( ) );
                                    iterator = dataSnapshot.getChildren ( ).iterator ( );

                                    while (iterator.hasNext ( )) {
                                        DataSnapshot data = iterator.next ( );
                                        Log.d ( TAG, " 272 - Chat:" + data.toString ( ) );
                                        // Only the shared groups ("0") and the selected country's groups are read
                                        if (!data.getKey ( ).contentEquals ( "0" ) && !data.getKey ( ).contentEquals ( countryMap.get ( "country_id" ) )) {
                                            continue;
                                        }
                                        // Marks that at least one matching country node was found,
                                        // which stops the 4-second fallback from treating the list
                                        // as empty.
                                        dataFound = true;

                                        Map<String, Object> chat = (Map<String, Object>) data.getValue ( );
                                        Log.d ( TAG, " 311 - Chat:" + chat.toString ( ) );
                                        // Round-trips the country node through JSON so each group
                                        // under it can be read with getJSONObject by its key.
                                        JSONObject object = new JSONObject ( new JSONObject ( chat ).toString ( ) );
                                        Log.d ( TAG, "316 - Json Object: " + object.toString ( ) );
                                        Iterator<String> keys = object.keys ( );
                                        while (keys.hasNext ( )) {
                                            String key = keys.next ( );
                                            Log.d ( TAG, "Inside has next , line 320" + key );
                                            // The group key is stored twice; getChatData uses it
                                            // both as the chat key and as the from id.
                                            conversation_key.add ( key );
                                            conversation_message.add ( key );
                                            try {
                                                JSONObject member = object.getJSONObject ( key );
                                                Log.d ( TAG, key + "onDataChange321: " + member );
                                                // Missing icon, name, timestamp, members or creator
                                                // fall back to "" or 0, a missing countryId to the
                                                // country node's key.
                                                profilepic.add ( member.isNull ( "group_icon" ) ? "" : member.getString ( "group_icon" ) );
                                                name.add ( member.isNull ( "name" ) ? "" : member.getString ( "name" ) );
                                                grpcreated.add ( member.isNull ( "timestamp" ) ? 0 : member.getInt ( "timestamp" ) );
                                                member_list.add ( member.isNull ( "members" ) ? "" : member.optString ( "members" ) );
                                                creator_id.add ( member.isNull ( "creator" ) ? 0 : member.getInt ( "creator" ) );
                                                country_id.add ( member.isNull ( "countryId" ) ? data.getKey ( ) : member.getString ( "countryId" ) );
                                                Log.d ( TAG, "330 - Key " + key + " fragment public chat" + member.toString ( ) );

                                            } catch (Exception e) {
                                                e.printStackTrace ( );
                                                Log.d ( TAG, "335 - " + e.getMessage ( ) );
                                            }
                                        }

                                        // Runs once per matching country node. When both "0" and
                                        // the selected country exist, the second getLastMessage
                                        // call replaces the first call's listeners and covers
                                        // every group collected so far.
                                        dismissProgressBar ( );
                                        getLastMessage ( );

                                    }
                                    // Returns after the loop, so setList below runs only when an
                                    // exception leaves the try block.
                                    return;


                                } catch (Exception e) {
                                    e.printStackTrace ( );
                                    Log.d ( TAG, "Exception No public Chat" );
                                }

                                setList ( );
                            } else {
                                Log.d ( TAG, "352. No data" );

                                // No public group list exists at all, so the creation check and an
                                // empty list are shown.
                                checkChatIsEmptyAndCreateOne ( );
                                dismissProgressBar ( );
                                setList ( );
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            databaseError.toException ( ).printStackTrace ( );
                        }
                    } );
            // Kept so the next getChats call or onDestroyView can detach this listener.
            listRemovals.add ( () -> groups.removeEventListener ( groupsListener ) );


            // Firebase delivers the listener's callbacks later, so this check sees the lists as
            // the previous load left them.
            Log.d ( TAG, "Conversation key size: " + conversation_key.size ( ) );
            if (conversation_key.size ( ) == 0) {
                setList ( );
                Log.d ( TAG, "No Public Chat Found" );
            } else {
                Log.d ( TAG, "Not setting list" );
            }
        } else {
            dismissProgressBar ( );
            Toast.makeText(getContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }
        // If no matching country node has arrived after 4 seconds, the progress bar is hidden and
        // default groups may be created.
        new Handler ( ).postDelayed ( new Runnable ( ) {
            @Override
            public void run() {
                if (!dataFound) {
                    displayNoChat ( );
                    checkChatIsEmptyAndCreateOne ( );
                }
            }
        }, 4 * 1000 );
    }

    private void displayNoChat() {
        binding.progressBar.setVisibility ( View.GONE );

    }

    @Override
    public void onStart() {
        super.onStart ( );
    }

    @Override
    public void onResume() {
        super.onResume ( );
    }

    @Override
    public void onDestroyView() {
        // Detaches every Firebase listener so callbacks stop touching this view after it is gone.
        AppConfig.removeListeners ( listRemovals );
        AppConfig.removeListeners ( lastMessageRemovals );
        super.onDestroyView ( );
    }

    // Loads the latest message of every group chat
    private void getLastMessage() {

        MyApplication.getFirebaseID ( "FirebaseId" );
        // Clears the per-group last-message lists before they are refilled with one default entry
        // per group.
        last_msg.clear ( );
        timestamp.clear ( );
        last_msg_type.clear ( );
        timestampcomp.clear ( );
        chattype.clear ( );
        is_read.clear ( );
        // Drops the previous last-message listeners before new ones are attached for the current
        // group keys.
        AppConfig.removeListeners ( lastMessageRemovals );

        for (int i = 0; i < conversation_key.size ( ); i++) {
            // Each group starts with "0" placeholders, so getChatData can read any index even
            // before that group's message arrives.
            last_msg.add ( "0" );
            timestamp.add ( "0" );
            last_msg_type.add ( "0" );
            timestampcomp.add ( 0 );
            chattype.add ( "0" );
            is_read.add ( "0" );
            final int finalI = i;
            // Reads only the newest message under the group's key in the chat table; later new
            // messages fire onChildAdded again.
            Query lastMessage = dbRef.child ( AppConfig.getFbGroupChatTable ( ) ).child ( conversation_message.get ( i ) )
                    .limitToLast ( 1 );
            ChildEventListener listener = lastMessage.addChildEventListener ( new ChildEventListener ( ) {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    try {
                        System.out.println ( "conversition data " + dataSnapshot.getValue ( ) );
                        System.out.println ( "conversition data key " + dataSnapshot.getKey ( ) );
                        Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue ( );
                        Log.i ( "dataSnapshot json", "dataSnapshot json" + new JSONObject ( map ) );

                        JSONObject json = new JSONObject ( map );
                        String msg = json.getString ( "content" );  //message
                        String tdate = json.getString ( "timestamp" );
                        // finalI ties the callback to its group's slot, so messages arriving in
                        // any order update the right row.
                        last_msg.set ( finalI, msg );
                        timestamp.set ( finalI, tdate );
                        last_msg_type.set ( finalI, json.getString ( "type" ) );
                        timestampcomp.add ( Integer.parseInt ( tdate ) );
                        chattype.set ( finalI, "grp" );
                        // When isRead is absent, the "0" placeholder stays.
                        if (!json.isNull ( "isRead" )) {
                            is_read.set ( finalI, json.getString ( "isRead" ) );
                        }

                        // Every arriving message rebuilds and rewrites the whole row list.
                        getChatData ( );
                    } catch (Exception e) {
                        // A message without content, timestamp or type leaves that group's
                        // placeholders in place.
                        Log.d ( TAG, "819 - Got Exception : " + e.toString ( ) );
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            } );
            lastMessageRemovals.add ( () -> lastMessage.removeEventListener ( listener ) );

        }
    }

    /**
     * Builds one Bindcontract per group from the parallel lists at the same index, marks each as
     * public, and counts the groups that satisfy the default-group check.
     */
    private void getChatData() {
        feedsListall.clear ( );
        try {
            Log.d ( TAG, " 858 - Conversation Key Size " + conversation_key.size ( ) );
            for (int k = 0; k < conversation_key.size ( ); k++) {
                Bindcontract bindcontract = new Bindcontract ( );
                bindcontract.setName ( name.get ( k ) );
                bindcontract.setStatus ( "" );
                bindcontract.setProfileImg ( profilepic.get ( k ) );
                bindcontract.setLastmsg ( last_msg.get ( k ) );

                bindcontract.setTimestamp ( timestamp.get ( k ) );

                bindcontract.setChatkey ( conversation_message.get ( k ) );
                bindcontract.setFromId ( conversation_key.get ( k ) );
                bindcontract.setLastmsgtype ( last_msg_type.get ( k ) );
                bindcontract.setChattype ( chattype.get ( k ) );
                bindcontract.setGrpcreateddate ( grpcreated.get ( k ) );
                bindcontract.setGrpisPrivate ( "public" );
                bindcontract.setMember ( member_list.get ( k ) );
                bindcontract.setCreatorID ( creator_id.get ( k ) );
                bindcontract.setCountryId ( country_id.get ( k ) );
                Log.d ( TAG, "845:getChatData: " + country_id.get ( k ) );
                bindcontract.setIsRead ( is_read.get ( k ) );
                // A row counts unless the selected country is set and the row's own country is
                // "0". With "5" selected, a "0" row is not counted but a "5" row is; with "0"
                // selected, every row counts.
                if (countryMap.get ( "country_id" ).contentEquals ( "0" ) || !country_id.get ( k ).contentEquals ( "0" )) {
                    count++;
                }
                feedsListall.add ( bindcontract );
            }

            setList ( );

            // Runs after every rebuild, but it creates groups only while count is still 0.
            checkChatIsEmptyAndCreateOne ( );
        } catch (Exception e) {
            e.printStackTrace ( );
            Log.d ( TAG, "892 - Exception " + e.toString ( ) );
        }
    }

    /**
     * Creates default groups when count shows none for the selected country. Incrementing count
     * afterwards keeps later calls from adding more listeners until a country change resets it.
     */
    private void checkChatIsEmptyAndCreateOne() {
        if (count == 0) {
            AppConfig.debugToast ( getContext ( ), "Your country don't have a public group. So creating..." );
            // With no single country selected ("0"), nothing is created, but count is still
            // raised.
            if (!countryMap.get ( "country_id" ).contentEquals ( "0" )) {
                DatabaseReference countryGroups = dbRef.child ( AppConfig.getFbGroupListTable ( ) )
                        .child ( "public" )
                        .child ( countryMap.get ( "country_id" ) );
                // Kept in listRemovals, so the next getChats call or onDestroyView detaches it.
                ValueEventListener countryListener = countryGroups
                        .addValueEventListener ( new ValueEventListener ( ) {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                // Groups are added only when the country node has no children. The
                                // listener stays registered until the next load, so it also fires
                                // again for the groups it has just written.
                                if (snapshot.getChildrenCount ( ) == 0) {
                                    addGroup ( "Lobby" );
                                    addGroup ( "Events" );
                                    addGroup ( "Advertisement" );
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                error.toException ( ).printStackTrace ( );
                            }
                        } );
                listRemovals.add ( () -> countryGroups.removeEventListener ( countryListener ) );

            }
            // Raised even when the Firebase check finds existing groups, so the check runs once
            // per country selection.
            count++;

        }
    }


    /**
     * Writes one public group under the selected country's node with a generated key, then posts a
     * first message into it. The group's texts are the given name and, for example, "Lobby for
     * <country>".
     */
    private void addGroup(String message) {
        String countryId = countryMap.get ( "country_id" );
        try {
            DatabaseReference parentRef = dbRef.child ( AppConfig.getFbGroupListTable ( ) )
                    .child ( "public" ).child ( countryId );

            // push().getKey() gives a unique key for the new room, prefixed with "grp_".
            String chatRoom = "grp_" + parentRef.push ( ).getKey ( );
            MyApplication.getFirebaseID ( "FirebaseId" );
            // Timestamps are stored in seconds, not milliseconds.
            Long timestamp = System.currentTimeMillis ( ) / 1000;
            GroupChat groupChat = new GroupChat ( "0", "", "public", "local", "", message, message + " for " + countryMap.get ( "country" ), countryId, timestamp );
            parentRef.child ( chatRoom ).setValue ( groupChat );
            // The first message gives the new room a last message for the limitToLast(1) listener
            // to show.
            addGroupMessage ( message + " is Created for " + countryMap.get ( "country" ), chatRoom );


        } catch (Exception e) {
            e.printStackTrace ( );
            Log.d ( "AddGroup", " 467 - exception " + e.toString ( ) );
        }
    }

    /**
     * Appends one message under the room's key in the group chat table, using a generated push key
     * and a timestamp in seconds.
     */
    private void addGroupMessage(String message, String chatRoom) {

        DatabaseReference parentRef = dbRef.child ( AppConfig.getFbGroupChatTable ( ) )
                .child ( chatRoom );
        String messageKey = parentRef.push ( ).getKey ( );
        Long timestamp = System.currentTimeMillis ( ) / 1000;
        GroupSendMessage msg = new GroupSendMessage ( message, "0", timestamp, "tag" );
        parentRef.child ( messageKey ).setValue ( msg );
    }

    boolean visible = false;
    boolean dataFound = false;
    /**
     * Number of rows that passed the check in getChatData, plus any raise from
     * checkChatIsEmptyAndCreateOne; 0 means default groups may be created.
     */
    int count = 0;

    /**
     * With no rows, shows the empty view and keeps the progress bar up. Otherwise it writes the
     * rows to the local table, whose observer updates the adapter; both paths stop the
     * swipe-refresh spinner.
     */
    public void setList() {
        Log.d ( TAG, " 901 -  service list " + feedsListall.size ( ) );
        if (feedsListall.size ( ) == 0) {
            binding.emptyView.setVisibility ( View.VISIBLE );
            binding.progressBar.setVisibility ( View.VISIBLE );
        } else {
            binding.progressBar.setVisibility ( View.GONE );

            binding.emptyView.setVisibility ( View.GONE );
            List<Chat> chatList = new ArrayList<> ( );
            for (Bindcontract bindcontract : feedsListall) {
                // Rows whose name is exactly "0" are not written to the local table.
                if (!bindcontract.getName ( ).contentEquals ( "0" )) {

                    Chat chat = new Chat ( bindcontract );
                    Log.d ( TAG, "614. setList: " + chat.toString ( ) );
                    chatList.add ( chat );
                }
            }

            Log.d ( TAG, "615. setList: " + chatList.size ( ) );
            mChatViewModel.insert ( chatList );


        }

        if (binding.swipeRefreshLayout != null) {

            binding.swipeRefreshLayout.setRefreshing ( false );
        }

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu ( menu );
        // Removes every item, so no options menu items show while this fragment's menu is
        // prepared.
        menu.clear ( );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear ( );
        super.onCreateOptionsMenu ( menu, inflater );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected ( item );
    }

    /**
     * Gives each list item a fixed bottom offset in pixels.
     */
    class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int mVerticalSpaceHeight;

        public VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
            this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.bottom = mVerticalSpaceHeight;
        }
    }

    /**
     * Takes seconds and multiplies by 1000 for Calendar; for example, 1 becomes 1000 ms, one
     * second after the epoch.
     */
    private String getDate(long time) {
        Calendar cal = Calendar.getInstance ( Locale.ENGLISH );
        cal.setTimeInMillis ( time * 1000 );
        return DateFormat.format ( "EEE MMM dd hh:mm:ss z yyyy", cal ).toString ( );
    }


}
