/*
 * Shows the signed-in user's conversation list, which is built from Firebase Realtime Database and
 * shown through a Room-style ChatViewModel. initView attaches a live listener to the user's
 * private-chat node. Each update collects conversation keys and their ToChatId values, then
 * getUserInfo reads each group or user profile once. When the callback for the last index runs,
 * getLastMessage attaches a limitToLast(1) listener per chat. Each arriving message makes
 * getChatData rebuild rows from the parallel per-index lists, and setList stores them through the
 * view model. The adapter is fed only by the view model's observer set in onResume. Listener
 * removal actions are kept in two lists and handed to AppConfig.removeListeners before each reload
 * and when the view is destroyed.
 */
package com.renralor.MeetNepali.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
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
import com.renralor.MeetNepali.databinding.ChatListBinding;
import com.renralor.MeetNepali.localDatabase.chat.Chat;
import com.renralor.MeetNepali.localDatabase.chat.ChatViewModel;
import com.renralor.MeetNepali.wrapper.Bindcontract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Its Firebase listeners hold the fragment through anonymous inner classes, so they are detached
 * in onDestroyView rather than left to the view's end.
 */
public class FragmentChat extends BaseFragment {


    /**
     * Used as a path segment both under the user's private-chat node and under the group-list
     * table.
     */
    public static String PRIVATE_CHAT = "private";
    /**
     * Path segment for group nodes in the group-list table, and the country id given to every
     * group row in getChatData.
     */
    public static String PRIVATE_COUNTRY_ID = "0";
    public static String TAG="chatfragment";
    private ChatViewModel mChatViewModel;
    ArrayList<Bindcontract> feedsListall=new ArrayList<>();
    /**
     * Parallel to conversation_key: conversation_key holds the child keys of the user's
     * private-chat node, and this list holds each child's ToChatId value, in snapshot order. The
     * lists below are filled by index to match conversation_key.
     */
    ArrayList<String> conversation_key=new ArrayList<>();
    ArrayList<String> conversation_message=new ArrayList<>();
    ArrayList<String> profilepic=new ArrayList<>();
    ArrayList<String> name=new ArrayList<>();
    ArrayList<String> last_msg=new ArrayList<>();
    ArrayList<String> timestamp=new ArrayList<>();
    ArrayList<String> status=new ArrayList<>();
    ArrayList<String> last_msg_type=new ArrayList<>();
    ArrayList<String> isRead=new ArrayList<>();
    /**
     * Each slot is pre-filled with 0 in getLastMessage, and every last-message event appends its
     * parsed timestamp.
     */
    ArrayList<Integer> timestampcomp=new ArrayList<>();
    ArrayList<String> chattype=new ArrayList<>();
    /**
     * Group creation time from the group node's "timestamp" field; 0 for one-to-one chats and for
     * slots not yet loaded.
     */
    ArrayList<Integer> grpcreated=new ArrayList<>();
    /**
     * "private" or "public" for groups, "private" for one-to-one chats, and "0" until a profile
     * callback sets it.
     */
    ArrayList<String> grp_isprivate=new ArrayList<>();
    ArrayList<String> member_list=new ArrayList<>();
    ArrayList<Integer> creator_id=new ArrayList<>();
    private static final int VERTICAL_ITEM_SPACE = 5;
    /**
     * Receives chats only from the view-model observer in onResume, never directly from Firebase.
     */
    ChatAdapter adapterall;
    private DatabaseReference dbRef;
    /**
     * Null until bindViewWithViewBinding inflates it; every UI step below reads views through it.
     */
    ChatListBinding binding;
    /**
     * Tracks whether addChat and addGroupChat are showing, so the moreOption button knows whether
     * to show or hide them; only showFabs and hideFabs change it.
     */
    Boolean isAllFabsVisible;
    /**
     * Set once a load has finished, either with rows or with no conversations; setList shows the
     * empty view for an empty list only when this is true.
     */
    boolean finish=false;
    /**
     * Set when any conversation key or any cached chat arrives; the three-second timer in initView
     * reads it to decide whether to show the empty view.
     */
    boolean dataFound=false;
    /** Removes the live listener of the conversation list, and those of the last messages. */
    private final List<Runnable> listRemovals = new ArrayList<>();
    /**
     * Holds one removal action per last-message listener attached in getLastMessage. The list is
     * handed to AppConfig.removeListeners at the start of each getLastMessage and in
     * onDestroyView.
     */
    private final List<Runnable> lastMessageRemovals = new ArrayList<>();


    /**
     * Fragments are recreated by the system through a public no-argument constructor, so state
     * starts here and arguments come only through getInstance.
     */
    public FragmentChat(){
        binding=null;
        isAllFabsVisible=false;
    }


    /**
     * Arguments set through setArguments are kept by the framework when the fragment is recreated.
     */
    public static FragmentChat getInstance(Bundle bundle) {
        FragmentChat f = new FragmentChat();
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected View bindViewWithViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= ChatListBinding.inflate(inflater,container,false);
        return  binding.getRoot();
    }

    /**
     * Called when cached chats arrive, so neither the spinner nor the "no chats" view stays over
     * the list.
     */
    private void removeEmptyView(){
        if(binding.progressBar!=null){
            binding.progressBar.setVisibility(View.GONE);
        }
        if(binding.emptyView!=null){
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableBackButton();
        // Scoping to the activity gives this fragment the same ChatViewModel as other fragments of
        // that activity, and the model keeps its data when the view is rebuilt.
        mChatViewModel= new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        dbRef= FirebaseDatabase.getInstance().getReference();
        feedsListall.clear();
        conversation_key.clear();
        conversation_message.clear();
        profilepic.clear();
        name.clear();
        last_msg.clear();
        timestamp.clear();
        status.clear();
        last_msg_type.clear();
        timestampcomp.clear();
        chattype.clear();
        grpcreated.clear();
        member_list.clear();
        creator_id.clear();

        adapterall = new ChatAdapter(getActivity());
        if(binding.recycleView!=null){
            binding.recycleView.setAdapter(adapterall);
            }

        binding.addChat.setOnClickListener(view1 -> {
            Navigation.findNavController(view1).navigate(R.id.friendList);
        });
binding.addGroupChat.setOnClickListener(view1 -> {
    startActivity(new Intent(getActivity(), SelectMember.class));
});
            // Starts with both mini FABs hidden so the view matches isAllFabsVisible, which the
            // constructor set to false.
            hideFabs();


        binding.moreOption.setOnClickListener(view1 -> {
                    if (!isAllFabsVisible) {
                        showFabs();
                    } else {
                        hideFabs();
                    }
                }
        );
        // A pull-to-refresh reruns the whole load; setList later turns the refresh spinner off.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
                initView();
        });
        initView();


    }



    /**
     * Keeps isAllFabsVisible in step with what is shown; scrolling also calls this.
     */
    public void hideFabs(){
     binding.addChat.hide();
     binding.addGroupChat.hide();
     isAllFabsVisible=false;

    }

    public void showFabs(){
        binding.addChat.show();
        binding.addGroupChat.show();
        isAllFabsVisible=true;
    }




    /**
     * Can run many times, from onViewCreated and from each refresh. It resets the layout manager
     * and the scroll listener so the handlers do not pile up, then starts the Firebase load when
     * the device is online.
     */
    protected void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycleView.setLayoutManager(mLayoutManager);
      // Without this, every refresh would add one more scroll listener, and each scroll would run
      // the handler several times.
      binding.recycleView.clearOnScrollListeners();
      binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);

              // Positive dy means the content moved up, as in a scroll toward later items, so the
              // extended FAB shrinks to its icon. A zero or upward scroll extends it again. In
              // both cases the mini FABs are hidden.
              if (dy > 0) {
                  binding.moreOption.shrink();
              } else {
                  binding.moreOption.extend();
              }
              hideFabs();

          }
      });


        String firebaseId = MyApplication.getFirebaseID("FirebaseId");

        if (MyApplication.isConnectingToInternet(getContext())) {
            // limitToLast(30) with no orderBy keeps the last 30 children in key order. This
            // listener stays attached until the next load or the view's end, so every change under
            // the path reruns the whole load from the start.
            AppConfig.removeListeners(listRemovals);
            // The removal call just above drops the listener from the previous load first, so a
            // refresh leaves only one live listener. The query reads the user's node, then the
            // private-chat table, then "private".
            Query conversations = dbRef.child(AppConfig.getFbUsersTable()).child(firebaseId).child(AppConfig.getFbPrvChatTable()).child(PRIVATE_CHAT).limitToLast(30);
            // Each update rebuilds conversation_key and conversation_message from scratch. For
            // example, children "grpA" {ToChatId:"grpA_c"} and "u2" {ToChatId:"c9"} give keys
            // [grpA, u2] and messages [grpA_c, c9].
            ValueEventListener conversationsListener = conversations.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    Log.d(TAG,"child data key " + snapshot.getKey()+ ":" +snapshot.getValue());
                    conversation_key.clear();
                    conversation_message.clear();
                        if (snapshot.exists()) {
                            for (DataSnapshot childDataSnapshot : snapshot.getChildren()) {
                                dataFound=true;
                                conversation_key.add(childDataSnapshot.getKey());

                                for (DataSnapshot childDataSnapshot2 : childDataSnapshot.getChildren()) {
                                    // Only a grandchild named exactly ToChatId adds a value; other
                                    // fields of the conversation node are skipped.
                                    if (childDataSnapshot2.getKey().contentEquals("ToChatId")) {
                                        conversation_message.add(childDataSnapshot2.getValue().toString());
                                    }
                                }
                                }
                            Log.d(TAG,"271 Conversation Key K"+ conversation_key.toString());
                            Log.d(TAG,"271 Conversation Key M"+ conversation_message.toString());
                            // Runs only when the node exists, so profile loading starts after both
                            // lists are complete for this snapshot.
                            getUserInfo();
                        }
                        dismissProgressBar();
                    // With no conversations, the rows are emptied and finish is set, so setList
                    // shows the empty view and stops the refresh spinner.
                    if(conversation_key.size()==0){
                        Log.d(TAG," 300 - No Conversation");
                        finish=true;
                        feedsListall.clear();
                        setList();
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Toast.makeText(getContext(), "cancel", Toast.LENGTH_SHORT).show();

                }
            });
            listRemovals.add(() -> conversations.removeEventListener(conversationsListener));


        } else {
            // Offline, no listener is attached. The cached chats from the view model remain the
            // only data, and the timer below still runs.
            binding.progressBar.setVisibility(View.GONE);

            Toast.makeText(getContext(), "No Internet Connection!", Toast.LENGTH_SHORT).show();



        }
        // show the empty view if nothing has arrived after three seconds
        new Handler().postDelayed(()->{
            // dataFound is true when a conversation key or cached chat arrived in time; in that
            // case the empty view stays hidden.
            if(!dataFound){
                displayNoChat();
            }
        },3000);

    }

    /**
     * Touches only the spinner and the empty view; rows already in the adapter are left as they
     * are.
     */
    private void displayNoChat() {

        binding.progressBar.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
    }




    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mChatViewModel.getAllChats().removeObservers(getViewLifecycleOwner());
        mChatViewModel.getAllChats().observe(getViewLifecycleOwner(), chats -> {

            if (chats.size()>0) {
                dataFound=true;
                adapterall.setChats(chats);
                removeEmptyView();
            }
        });
    }

    @Override
    public void onDestroyView() {
        AppConfig.removeListeners(listRemovals);
        AppConfig.removeListeners(lastMessageRemovals);
        super.onDestroyView();
    }

    /**
     * Pre-fills every index of the profile lists with "0" or 0, so each async callback can set its
     * own slot by finalI whatever order the replies come in. Keys starting with "grp" read the
     * group node once, and other keys read users/<key>/user_details once. The callback for the
     * last index then starts getLastMessage.
     */
    private void getUserInfo() {

        profilepic.clear();
        name.clear();
        status.clear();
        grpcreated.clear();
        grp_isprivate.clear();
        member_list.clear();
        creator_id.clear();
        Log.d(TAG,"Size of Conversation:"+conversation_key.size());

                if (conversation_key.size() > 0) {
                    for (int i = 0; i < conversation_key.size(); i++) {
                        // A name left at "0" marks an entry whose profile never loaded, and
                        // setList drops such entries.
                        profilepic.add("0");
                        name.add("0");
                        grpcreated.add(0);
                        grp_isprivate.add("0");
                        member_list.add("0");
                        creator_id.add(0);
                        status.add("0");
                        // The loop variable cannot be captured by the callbacks, so this copy
                        // carries the slot index into them.
                        final int finalI = i;

                        Log.d(TAG," 389 Conversation Key:"+conversation_key.get(i));
                        if(conversation_key.get(i).startsWith("grp"))
                        {
                            // The group node sits under the group-list table, then "private", then
                            // "0", then the conversation key.
                            DatabaseReference groupRef = dbRef.child(AppConfig.getFbGroupListTable()).child(PRIVATE_CHAT).child(PRIVATE_COUNTRY_ID).child(conversation_key.get(i));
                            Log.d(TAG,"347 Chat Key: "+conversation_key.get(i));
                            groupRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        try {
                                            // The snapshot value is turned into a Map and then
                                            // into a JSONObject, so the fields can be read with
                                            // getString and getInt. These getters throw for a
                                            // missing field or a value that cannot be converted.
                                            Map map = (Map) dataSnapshot.getValue();

                                            Log.i("dataSnapshot2", "dataSnapshot" + new JSONObject(map));
                                            JSONObject jsonObject = new JSONObject(new JSONObject(map).toString());

                                            Log.d(TAG,"Final Int : "+finalI);
                                            // Only the exact string "private" marks a private
                                            // group; any other value, including different case, is
                                            // stored as public. A missing field makes getString
                                            // throw, and that slot keeps its "0" placeholders; the
                                            // load still goes on to the last messages.
                                            if(jsonObject.getString("isPrivate").compareTo("private")==0) {
                                                grp_isprivate.set(finalI, "private");
                                            }else{
                                                grp_isprivate.set(finalI, "public");
                                            }

                                            profilepic.set(finalI, jsonObject.getString("group_icon"));
                                            name.set(finalI, jsonObject.getString("name"));
                                            // getInt reads the group's "timestamp" into the int
                                            // list; a non-numeric value throws into the outer
                                            // catch.
                                            grpcreated.set(finalI, jsonObject.getInt("timestamp"));
                                            member_list.set(finalI, jsonObject.getString("members"));
                                            Log.d(TAG,"onDataChange: MEMBER List "+member_list.get(finalI));
                                            Log.d(TAG,"Members list:"+jsonObject.getString("members"));
                                            creator_id.set(finalI, jsonObject.getInt("creator"));
                                            try {

                                                Log.d(TAG,"Inside call get user online status, 468: "+finalI+":"+(conversation_key.size()-1));
                                                // The last index, not every reply, starts
                                                // getLastMessage. With 3 conversations, only the
                                                // callback for finalI 2 makes the call.
                                                if (finalI == conversation_key.size() - 1) {
                                                    Log.d(TAG,"379. onDataChange: Going to last message");
                                                    getLastMessage();
                                                }

                                            } catch (Exception e) {
                                                Log.d(TAG,"468 - Exception: "+e.toString());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.d(TAG,"491 - Exception: "+ Log.getStackTraceString(e));
                                            if (finalI == conversation_key.size() - 1) {
                                                getLastMessage();
                                            }
                                        }
                                    }
                                    else{
                                        Log.d(TAG,"No data in snapshot for key:"+conversation_key.get(finalI));
                                        if (finalI == conversation_key.size() - 1) {
                                            getLastMessage();
                                        }
                                    }

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    databaseError.toException().printStackTrace();
                                    Toast.makeText(getContext(), "Cannot get User Info"+databaseError.getMessage(), Toast.LENGTH_SHORT).show();


                                }
                            });

                        }else {
                            //Not a group
                            Log.d(TAG,"Not Group :"+conversation_key.get(i));
                            // One-to-one profiles live under the users table, then the other
                            // user's key, then user_details.
                            DatabaseReference userSnapshot_ref = dbRef.child(AppConfig.getFbUsersTable());
                            userSnapshot_ref.child(conversation_key.get(i)).child("user_details").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // Any exception, such as a missing "status" field, falls back
                                    // to an empty picture, the name "Someone" and "offline". The
                                    // row still shows instead of being dropped.
                                    try {
                                        Log.d(TAG, "onDataChange: "+dataSnapshot.getValue());
                                        Map map = (Map) dataSnapshot.getValue();
                                        JSONObject jsonObject = new JSONObject(new JSONObject(map).toString());
                                        Log.d(TAG,"GOt Users credentials, picture: "+jsonObject.getString("profilePicLink")+ "Name:"+jsonObject.getString("name"));
                                        profilepic.set(finalI,jsonObject.getString("profilePicLink"));
                                        name.set(finalI,jsonObject.getString("name"));
                                        grpcreated.set(finalI,0);
                                        grp_isprivate.set(finalI,"private");
                                        status.set(finalI, jsonObject.getString("status"));

                                    } catch (Exception e) {
                                        Log.d(TAG,"553 - Exception: "+e.toString());
                                        profilepic.set(finalI,"");
                                        name.set(finalI,"Someone");
                                        grpcreated.set(finalI,0);
                                        grp_isprivate.set(finalI,"private");
                                        status.set(finalI, "offline");

                                    }
                                    // Runs after both the success path and the fallback, so the
                                    // last index always continues the chain here.
                                    if (finalI == conversation_key.size() - 1) {
                                        getLastMessage();
                                    } else {
                                        Log.d(TAG,"final I:"+finalI + " not equal to conversation_key size :" + conversation_key.size() );

                                    }



                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    Toast.makeText(getContext(), "Cannot get User Info"+databaseError.getMessage(), Toast.LENGTH_SHORT).show();

                                }
                            });

                        }


                    }


                }else{
                    // There is NO ONE in chat :
                    setList();

                }
    }




    /**
     * Resets the per-message lists with one placeholder per conversation and drops the previous
     * last-message listeners. It then attaches a limitToLast(1) child listener per chat, on the
     * group-chat table when ToChatId starts with "grp" and on the private-chat table otherwise.
     * onChildAdded fires for the current last message and again whenever a newer one takes its
     * place, and each time it rebuilds the rows.
     */
    private void getLastMessage() {


        MyApplication.getFirebaseID("FirebaseId");
        last_msg.clear();
        timestamp.clear();
        last_msg_type.clear();
        timestampcomp.clear();
        chattype.clear();
        isRead.clear();
        // Dropping the old listeners first keeps each chat at one listener after a reload; without
        // it, every new message would rebuild the list once per earlier load.
        AppConfig.removeListeners(lastMessageRemovals);


        Log.d(TAG,"Inside get last message, conversation_key Size: "+conversation_key.size());
        for (int i = 0; i < conversation_key.size(); i++) {
            last_msg.add("0");
            timestamp.add("0");
            last_msg_type.add("0");
            timestampcomp.add(0);
            chattype.add("0");
            isRead.add("0");

            Log.d(TAG," 693 Conversation Key: "+conversation_key.get(i));
            // Group chats are chosen here by the ToChatId value, while getUserInfo chooses them by
            // the conversation key.
            if(conversation_message.get(i).startsWith("grp"))
            {


                Log.d(TAG,"493 Conversation key starts with group, calling db ref now");
                final int finalI = i;

                Query lastGroupMessage = dbRef.child(AppConfig.getFbGroupChatTable()).child( conversation_message.get(i)).limitToLast(1);
                ChildEventListener groupListener = lastGroupMessage.addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String prev) {
                        try {


                            Log.d("649 conversition data " + finalI, dataSnapshot.getValue().toString());
                            Log.d("649 conversition key ", dataSnapshot.getKey());
                            Map map = (Map) dataSnapshot.getValue();
                            Log.i("dataSnapshot json", "dataSnapshot json" + new JSONObject(map));
                            JSONObject chatdata = new JSONObject(map);
                            String lastmessage = chatdata.getString("content");
                            String timestamp = chatdata.getString("timestamp");
                            Log.d("TESTINGG", "onChildAdded: " + lastmessage + " " + finalI);
                            // isNull is true for a missing key and for a JSON null, so either case
                            // reads as "0".
                            isRead.set(finalI, (!chatdata.isNull("isRead")) ?chatdata.getString("isRead") : "0");

                            chattype.set(finalI, "grp");
                            last_msg.set(finalI, lastmessage);
                            FragmentChat.this.timestamp.set(finalI,timestamp);
                            last_msg_type.set(finalI, chatdata.getString("type"));
                            // Integer.parseInt throws for a timestamp that is not an int, for
                            // example a value above 2147483647. The fields set above then stay,
                            // but getChatData is not called for this event.
                            timestampcomp.add(Integer.parseInt(timestamp));

                            // The whole list is rebuilt on each message, so chats whose message
                            // has not arrived yet show their "0" placeholders until they do.
                            getChatData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG,"776 - Exception: "+e.toString());
                        }
                    }

                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String prev) {
                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {
                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String prev) {
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
                // Stored so the next getLastMessage or onDestroyView can detach this listener.
                lastMessageRemovals.add(() -> lastGroupMessage.removeEventListener(groupListener));



            }
            else
            {
                final int finalI = i;
                // One-to-one messages are read from the private-chat table under the ToChatId
                // value.
                Query lastMessage = dbRef.child(AppConfig.getFbPrvChatTable()).child(conversation_message.get(i)).limitToLast(1);
                ChildEventListener listener = lastMessage.addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String prev) {
                        try {


                            Log.d("711 conversition data ", dataSnapshot.getValue().toString());
                            Log.d("711 conversition key ", dataSnapshot.getKey());
                            Map map = (Map) dataSnapshot.getValue();
                            Log.i("719: dataSnapshot json", "dataSnapshot json" + new JSONObject(map));
                            JSONObject chatdata = new JSONObject(map);
                            String lastmessage = chatdata.getString("content");
                            String timestamp = chatdata.getString("timestamp");

                            isRead.set(finalI, (!chatdata.isNull("isRead")) ?chatdata.getString("isRead") : "0");
                            last_msg.set(finalI, lastmessage);
                            FragmentChat.this.timestamp.set(finalI,timestamp);
                            last_msg_type.set(finalI, chatdata.getString("type"));
                            timestampcomp.add(Integer.parseInt(timestamp));
                            // Marks the row as a one-to-one chat, as opposed to "grp" for group
                            // messages.
                            chattype.set(finalI, "singlechat");
                            getChatData();
                        } catch (Exception e) {
                            Log.d(TAG,"838 - Exception: "+e.toString());                               }
                    }

                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String prev) {
                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {
                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String prev) {
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Toast.makeText(getContext(), "Cannot get last Message::"+databaseError.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
                lastMessageRemovals.add(() -> lastMessage.removeEventListener(listener));
            }
        }
    }




    /**
     * Builds one Bindcontract per conversation index from the parallel lists, then passes the rows
     * to setList. An exception from any list read stops the build; it is logged, and setList is
     * not reached for that call.
     */
    private void getChatData() {
        feedsListall.clear();
        try {
            System.out.println("name size "+ conversation_key.size());
            for (int i = 0; i < conversation_key.size(); i++) {
                Log.d(TAG,"what is going on"+  i + "Key Size:"+conversation_key.size());
                Bindcontract bindcontract = new Bindcontract();
                bindcontract.setName(name.get(i));
                bindcontract.setStatus(status.get(i));
                bindcontract.setProfileImg(profilepic.get(i));
                bindcontract.setLastmsg(last_msg.get(i));
                bindcontract.setTimestamp(timestamp.get(i));
                // The chat key is the ToChatId value that names the message node, and the from id
                // is the conversation key under the user.
                bindcontract.setChatkey(conversation_message.get(i));
                bindcontract.setFromId(conversation_key.get(i));
                bindcontract.setLastmsgtype(last_msg_type.get(i));
                bindcontract.setChattype(chattype.get(i));
                bindcontract.setGrpcreateddate(grpcreated.get(i));
                bindcontract.setGrpisPrivate(grp_isprivate.get(i));
                bindcontract.setCreatorID(creator_id.get(i));
                bindcontract.setIsRead(isRead.get(i));

                Log.d(TAG,"Chat Key: "+conversation_key.get(i));
                Log.d(TAG,"Chat Key: "+name.get(i));
                Log.d(TAG,"646 Last Msg: "+last_msg.get(i));
                Log.d(TAG,"TIMESTAMP: "+timestamp.get(i));

                if (conversation_key.get(i).startsWith("grp")){
                    try {

                        Log.d(TAG,"Member List: " + member_list.toString());
                        // Only conversation keys starting with "grp" get a country id and the
                        // members value read from the group node.
                        bindcontract.setCountryId(PRIVATE_COUNTRY_ID);
                        bindcontract.setMember(member_list.get(i));
                    }catch(Exception e){
                        Log.d(TAG," 898 - Exception getting Group Info : "+e.toString());
                        bindcontract.setMember("hmm");
                        setList();
                    }
                }
                feedsListall.add(bindcontract);

            }
            // Set before setList so that an empty result counts as finished and shows the empty
            // view.
            finish=true;
            setList();


        } catch (Exception e) {
            Log.d(TAG,"542 - Exception: "+e.toString());
        }

    }



    /**
     * An empty list shows the empty view only after a finished load. Otherwise the spinner and
     * empty view are hidden, and the rows with loaded names are turned into Chat objects and
     * inserted through the view model. The adapter then gets them through the onResume observer.
     * For example, rows named "A" and "0" insert one Chat. The refresh spinner is stopped in both
     * cases.
     */
    public void setList() {
        if (feedsListall.size() == 0) {
            if(finish) {
                if (binding.emptyView != null) {
                    binding.emptyView.setVisibility(View.VISIBLE);

                }
            }
               } else {
            if(binding.progressBar!=null){
                binding.progressBar.setVisibility(View.GONE);
            }

            if(binding.emptyView!=null) {
                binding.emptyView.setVisibility(View.GONE);
            }
            // skip entries whose name was never loaded
            List<Chat> chatlist=new ArrayList<>();
            for (Bindcontract bindcontract : feedsListall) {
                if (!bindcontract.getName().contentEquals("0")) {
                    chatlist.add(new Chat(bindcontract));
                }
            }
            // The adapter is not updated here; the new rows reach it through the LiveData
            // observer.
            mChatViewModel.insert(chatlist);
        }


        if(binding.swipeRefreshLayout!=null){
            binding.swipeRefreshLayout.setRefreshing(false);
        }

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);
        menu.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: dddddd");
        super.onDestroy();
    }

    /**
     * Treats timeStamp as seconds and multiplies by 1000 for the milliseconds Calendar expects; 60
     * becomes 60000 ms. The result is formatted as weekday, month, day, 12-hour time, zone and
     * year.
     */
    private String getDate(long timeStamp) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(timeStamp * 1000);
        return android.text.format.DateFormat.format("EEE MMM dd hh:mm:ss z yyyy", cal).toString();
    }


}
