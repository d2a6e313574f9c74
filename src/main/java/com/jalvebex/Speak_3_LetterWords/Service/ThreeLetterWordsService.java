/*
 * A bound Android service that listens for a child reading a three-letter word aloud, checks the
 * speech result against a list of accepted phrases for the word on screen, and broadcasts whether
 * it matched. onBind picks the word list and its JSON table of accepted phrases from the "vowel"
 * preference, and updatePosition or updatePositionTest then selects the word. The SpeechRecognizer
 * results, errors and RMS callbacks arrive here and restart listening until stopSpeech sets
 * stopSpeechState. callSpeak stops listening, plays the word's asset sound, and on completion
 * sends the THREEWORD_LISTEN_START_ACTION broadcast, which the registered receiver turns back into
 * startListening. Music and system streams stay muted while listening and are unmuted only for
 * playback and on destroy.
 */
package com.jalvebex.Speak_3_LetterWords.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.jalvebex.Speak_3_LetterWords.Activity.HomeActivity;
import com.jalvebex.Speak_3_LetterWords.R;
import com.jalvebex.Speak_3_LetterWords.Utils.MicAnimationInterface;

import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service is its own RecognitionListener and audio focus listener, so every recognizer it
 * creates reports back into this one instance.
 */
public class ThreeLetterWordsService extends Service implements
        AudioManager.OnAudioFocusChangeListener, RecognitionListener {

    /**
     * Static and replaced on every startListening, so the static stopListening always acts on the
     * most recently created recognizer.
     */
    public static SpeechRecognizer speechRecognizer;
    public static MediaPlayer speechPlayer = null;
    /**
     * Static, so the callback set by setOnMicAnimationInterface stays shared by every instance and
     * by the static stopListening.
     */
    public static MicAnimationInterface micAnimationInterface;
    protected Intent speechRecognizerIntent;
    protected AudioManager audioManager;
    /**
     * Static, so a shown "turn on Internet" message is not repeated until some other error type
     * clears the flag.
     */
    private static boolean snackbarFlag = false;
    /**
     * Maps a 1-based word position, as a string key, to the array of phrases accepted for that
     * word; stays null until onBind or updatePositionTest parses one of the str tables.
     */
    private JSONObject jsonObject = null;
    private JSONArray jsonArray;
    /**
     * Zero-based index into threeLetterWord; onResults adds one to it to form the JSON key.
     */
    public int displayedPosition = 0;
    public int vowel = 0;
    /**
     * Counts unmatched results for the current word; it is reset by updatePosition,
     * updatePositionTest and callSpeak.
     */
    private int mismatchCounter = 0;
    /**
     * inBeginSpeech, inReadySpeech, inErrorState, timeoutFlag and counter drive the watchdog in
     * onRmsChanged.
     */
    private boolean inBeginSpeech = false;
    private boolean inReadySpeech = false;
    private boolean inErrorState = false;
    private boolean timeoutFlag = false;
    private  int counter = 0;
    IntentFilter filter;
    public String[] threeLetterWord=null;
    /**
     * Once true, no result, error, receiver or playback completion starts listening again.
     */
    private boolean stopSpeechState = false;

    @Override
    public void onDestroy() {
        try {
            // When stopSpeech has already unregistered the receiver it is skipped here, since
            // unregistering a receiver twice throws IllegalArgumentException.
            if (receiver != null && !stopSpeechState) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (speechPlayer != null) {
            try {
                speechPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Focus may still be held if playback was cut short before its completion listener could
        // abandon it.
        audioManager.abandonAudioFocus(this);

        // The recognizer field can be null if onCreate failed before startListening; the catch
        // absorbs that along with errors from an already destroyed recognizer.
        try {
        speechRecognizer.stopListening();
        speechRecognizer.cancel();
        speechRecognizer.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Restores the streams muted in onCreate and by each playback completion.
        unMuteAudio();
        super.onDestroy();
    }

    /**
     * Stops recognition for good without destroying the service: the flag blocks every restart
     * path, and the receiver is removed so later listen-start broadcasts are ignored.
     */
    public void stopSpeech(){
        stopSpeechState = true;
        stopListening();
        try
        {
            if(receiver!=null){
                unregisterReceiver(receiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }
    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Mutes before the first recognition session starts; callSpeak unmutes only for the
        // duration of a word's playback.
        muteAudio();
        // Only a message is shown; startListening is still called even when recognition is
        // unavailable.
        if (!(SpeechRecognizer.isRecognitionAvailable(getBaseContext()))) {
            HomeActivity.snackBar(HomeActivity.layout, "Speech Recognition does not seem to be available, Please install it!");
        }
        startListening();
        // callSpeak's completion listener sends this action, so registering here is what closes
        // the play-then-listen loop.
        filter = new IntentFilter("THREEWORD_LISTEN_START_ACTION");
        registerReceiver(receiver, filter);
        stopSpeechState = false;
    }
    /**
     * Resets the mismatch count so a new word gets its own three tries.
     */
    public void updatePosition(int position) {
        displayedPosition = position;
        mismatchCounter = 0;
    }

    /**
     * Selects both the word array and its JSON table by number, 1 for a through 5 for u; any other
     * number keeps the previous array and table. The vowel parameter shadows the field of the same
     * name, and the field is not changed here.
     */
    public void updatePositionTest(int position,int vowel) {
        displayedPosition = position;
        mismatchCounter = 0;
        switch (vowel){
            case 1:
                threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_a));
                try {
                    // A parse failure is only logged, which leaves jsonObject holding its earlier
                    // table, or null if none was set.
                    jsonObject = new JSONObject(strA);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_e));
                try {
                    jsonObject = new JSONObject(strE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:  threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_i));
                try {
                    jsonObject = new JSONObject(strI);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4: threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_o));
                try {
                    jsonObject = new JSONObject(strO);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_u));
                try {
                    jsonObject = new JSONObject(strU);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Called by a bound client with the object that animates the microphone; passing null turns
     * the animations off, since every call site checks for null.
     */
    public void setOnMicAnimationInterface(MicAnimationInterface micAnimationInterface1) {
        micAnimationInterface = micAnimationInterface1;
    }

    /**
     * Marks that the recognizer is ready; the watchdog in onRmsChanged uses this flag to choose
     * its error code.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
        if (micAnimationInterface != null) {
            micAnimationInterface.animateOn();
        }
        inReadySpeech = true;
    }

    /**
     * Clearing inErrorState here stops the onRmsChanged counter once the user actually starts
     * speaking.
     */
    @Override
    public void onBeginningOfSpeech() {
        inBeginSpeech = true;
        inErrorState = false;
    }

    @Override
    public void onEndOfSpeech() {
        if (micAnimationInterface != null) {
            micAnimationInterface.animateOff();
        }
    }

    /**
     * Every error tears the recognizer down first, then resets the watchdog state; the branches
     * below decide whether a new session starts.
     */
    @Override
    public void onError(int error) {
        stopListening();
        inReadySpeech= false;
        inBeginSpeech = false;
        inErrorState = true;
        timeoutFlag = false;
        counter = 0;
        if (micAnimationInterface != null) {
            micAnimationInterface.animateOff();
        }
        // A server error only warns, and only when the device is offline; it does not restart
        // listening and leaves inErrorState false, so the watchdog stays idle.
        if (error == SpeechRecognizer.ERROR_SERVER) {
            // Internet connectivity Problem
            if (!isOnline()) {
                // The flag makes the warning show once per run of server errors; the other two
                // branches reset it.
                if (!snackbarFlag) {
                    if (HomeActivity.snackbar != null) {
                        HomeActivity.snackbar.dismiss();
                    }
                    HomeActivity.snackBar(HomeActivity.layout, "Speech Recognition may require a working Internet, Please Turn On!");
                    snackbarFlag = true;
                }
            }
            inErrorState = false;
        }else if (error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            // A speech timeout restarts listening like any other error, but it also sets
            // timeoutFlag so the watchdog knows the last failure was a timeout.
            if (HomeActivity.snackbar != null) {
                HomeActivity.snackbar.dismiss();
            }
            snackbarFlag = false;
            if (!stopSpeechState) {
                startListening();
            }
            timeoutFlag = true;
        } else {
            if (HomeActivity.snackbar != null) {
                HomeActivity.snackbar.dismiss();
            }
            snackbarFlag = false;
            if (!stopSpeechState) {
                startListening();
            }
        }
    }

    /**
     * A session ends after one result: the recognizer is destroyed and either a match is broadcast
     * or listening restarts.
     */
    @Override
    public void onResults(Bundle results) {
        stopListening();
        inBeginSpeech = false;
        try {
            // For displayedPosition 2 the key is "3", which in strA gives
            // ["cat","kat","cant","kate","catch"]. If the lookup throws, jsonArray keeps the array
            // from the previous result, or stays null.
            jsonArray = jsonObject.getJSONArray(String.valueOf(displayedPosition + 1));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        boolean found = false;
        // Accept the word if any recognised phrase contains one of its accepted variants
        for (String phrase : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String variant = jsonArray.get(i).toString();
                    // Each variant is quoted into the pattern, so characters such as '.' stand for
                    // themselves; the \b anchors make "cat" match "the cat sat" but not "catalog".
                    if ((phrase.toLowerCase()).matches("(?i:.*\\b" + Pattern.quote(variant) + "\\b.*)")) {
                        found = true;
                        // The broadcast carries the displayed word from threeLetterWord, not the
                        // recognised phrase or variant.
                        sendMatchBroadcast(threeLetterWord[displayedPosition], true);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Stops scanning further phrases once one has matched, so at most one success
            // broadcast is sent per result.
            if (found) {
               break;
            }
        }

        if(!found) {
            // Gives three tries per word: the first two unmatched results raise the count from 0
            // to 1 and then to 2 and restart listening; the third sees 2, resets it to 0 and
            // reports a failure instead.
            if (mismatchCounter < 2) {
                mismatchCounter++;
                if (!stopSpeechState) {
                    startListening();
                }
            } else {
               mismatchCounter = 0;
               sendMatchBroadcast(threeLetterWord[displayedPosition], false);
            }
        }
    }

    /**
     * Refreshes HomeActivity's shared connectivity fields as a side effect, and if the check
     * throws it returns the last value stored there.
     */
    public boolean isOnline() {
        try {
            HomeActivity.connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = HomeActivity.connectivityManager.getActiveNetworkInfo();
            HomeActivity.connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return HomeActivity.connected;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HomeActivity.connected;
    }

    /**
     * Listens for THREEWORD_LISTEN_START_ACTION and restarts recognition unless stopSpeech has
     * been called.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!stopSpeechState) {
                startListening();
            }
        }
    };

    /**
     * Builds a fresh recognizer and intent for every session, because stopListening destroys the
     * previous recognizer.
     */
    protected void startListening() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);
        speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en-US");
        // Both silence windows and the minimum input length are 500 ms, which keeps each session
        // short for single-word answers.
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 500);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 500);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 500);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for offline recognition; onError's server-error branch covers the case where the
        // recognizer still needs a network.
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "com.jalvebex.Speak_3_LetterWords");
        speechRecognizer.startListening(speechRecognizerIntent);
    }

    /**
     * From API 23 the streams are muted with ADJUST_MUTE; older versions set the volume to zero,
     * and unMuteAudio restores HomeActivity.volume there.
     */
    public void muteAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_MUTE, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        // Shared flag recording that this service has muted the streams.
        HomeActivity.muteState = true;
    }

    /**
     * Static so that other classes can stop the active recognizer without a reference to the
     * service; the catch covers a recognizer that is null or already destroyed.
     */
    public static void stopListening() {
        if (micAnimationInterface != null) {
            micAnimationInterface.animateOff();
        }

        try {
            speechRecognizer.stopListening();
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
        catch(Exception e){e.printStackTrace();}
    }

    /**
     * The pre-API-23 branch restores the level from HomeActivity.volume, so that field must hold
     * the volume to return to.
     */
    public void unMuteAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, HomeActivity.volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, HomeActivity.volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        HomeActivity.muteState = false;
    }

    /**
     * Plays the word's sound, then resumes listening. The order matters: recognition is stopped
     * and audio unmuted before playback, and the completion listener mutes again and triggers the
     * next listening session.
     */
    public void callSpeak(final String text) {
        audioManager.requestAudioFocus(this,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setSpeakerphoneOn(true);
        stopListening();
        unMuteAudio();
        // The asset name comes from the word itself, so " Cat " becomes "cat.mp3"; a missing asset
        // throws IOException and ends in the catch below.
        String url = text.trim().toLowerCase()+".mp3";
        try {
            AssetFileDescriptor afd = getAssets().openFd(url);
            // Releases any earlier player before replacing the static reference, so a replay does
            // not leave the old player holding its resources.
            if (speechPlayer != null) {
                speechPlayer.release();
            }
            speechPlayer = new MediaPlayer();
            speechPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            speechPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            speechPlayer.setLooping(false);
            // Prepared synchronously, which is workable for small local assets and lets start
            // follow right away.
            speechPlayer.prepare();
            speechPlayer.start();
            // Set after start; it runs once per playback and hands control back to the receiver
            // registered in onCreate.
            speechPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        mp.release();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // Focus is given up and the streams are muted again before the broadcast, so
                    // the next recognition session starts with audio muted.
                    audioManager.abandonAudioFocus(ThreeLetterWordsService.this);
                    muteAudio();
                    Intent intent = new Intent();
                    intent.setAction("THREEWORD_LISTEN_START_ACTION");
                    if (!stopSpeechState) {
                        sendBroadcast(intent);
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            // On failure no completion broadcast is sent, so listening does not resume from this
            // call.
            if (speechPlayer != null) {
                speechPlayer.release();
            }
        }

        // Hearing the word counts as a fresh start, so the user again gets three tries.
        mismatchCounter = 0;
    }

    /**
     * Success puts the word under "AlphabetMatched" and failure under "AlphabetNotMatched"; both
     * also carry the zero-based position and a boolean "Result".
     */
    private void sendMatchBroadcast(String words, boolean matched) {
        Intent intent = new Intent();
        intent.setAction("THREEWORD_MATCH_ACTION");
        if (matched) {
            intent.putExtra("AlphabetMatched", words);
        }else{
            intent.putExtra("AlphabetNotMatched", words);
        }
        intent.putExtra("DisplayedAlphabetPosition", displayedPosition);
        intent.putExtra("Result", matched);
        sendBroadcast(intent);
    }

    /**
     * START_STICKY asks the system to recreate the service if it is killed, with a null intent;
     * nothing is read from the intent here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Chooses the word array and accepted-phrase table from the "vowel" preference before handing
     * out the binder. Each branch compares the stored value with a name such as "vowel_e"; if it
     * matches none, both fields keep their earlier values, which are null on the first bind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        if(sharedPreferences.getString("vowel", "0").equalsIgnoreCase("vowel_a")) {
            threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_a));
            try {
                jsonObject = new JSONObject(strA);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(sharedPreferences.getString("vowel", "1").equalsIgnoreCase("vowel_e")) {
            threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_e));
            try {
                jsonObject = new JSONObject(strE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(sharedPreferences.getString("vowel", "2").equalsIgnoreCase("vowel_i")) {
            threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_i));
            try {
                jsonObject = new JSONObject(strI);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(sharedPreferences.getString("vowel", "3").equalsIgnoreCase("vowel_o")) {
            threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_o));
            try {
                jsonObject = new JSONObject(strO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(sharedPreferences.getString("vowel", "4").equalsIgnoreCase("vowel_u")) {
            threeLetterWord = (getBaseContext().getResources().getStringArray(R.array.vowel_u));
            try {
                jsonObject = new JSONObject(strU);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Clients use the binder's getService to call updatePosition, callSpeak and the other
        // public methods directly.
        return threeLetterServiceBinder;
    }

    private final IBinder threeLetterServiceBinder = new serviceBinder();
    /**
     * Accepted-phrase tables, one per vowel, parsed by onBind or updatePositionTest. The key "n"
     * lists the phrases accepted for word n-1 of the matching string array resource, so each
     * table's key count must track that array's length.
     */
    public String strA = "{\n" +
            "\"1\":[\"bat\",\"back\",\"bet\",\"bite\",\"batch\",\"bad\",\"bah\"],\n" +
            "\"2\":[\"rat\",\"Pratt\",\"brat\",\"rent\",\"that\",\"rock\",\"flat\"],\n" +
            "\"3\":[\"cat\",\"kat\",\"cant\",\"kate\",\"catch\"],\n" +
            "\"4\":[\"fat\",\"fight\",\"fault\",\"flight\",\"fact\",\"frank\"],\n" +
            "\"5\":[\"hat\",\"pat\",\"hot\",\"hack\"],\n" +
            "\"6\":[\"mat\",\"Mac\",\"match\",\"matt\",\"mad\",\"mike\",\"met\",\"might\",\"map\"],\n" +
            "\"7\":[\"sat\",\"set\",\"sad\",\"that\",\"psych\",\"yeah\"],\n" +
            "\"8\":[\"cab\",\"camp\",\"cap\",\"can\",\"cam\"],\n" +
            "\"9\":[\"lab\",\"lap\",\"laugh\",\"lamp\"],\n" +
            "\"10\":[\"dad\",\"bad\",\"died\"],\n" +
            "\"11\":[\"lad\",\"loud\",\"lord\",\"light\",\"lab\",\"land\",\"lied\",\"glad\",\"lot\",\"line\",\"that\"],\n" +
            "\"12\":[\"pad\",\"bad\",\"had\",\"pie\",\"buy\",\"pat\"],\n" +
            "\"13\":[\"sad\",\"side\",\"had\",\"sign\",\"sorry\",\"psych\"],\n" +
            "\"14\":[\"bag\",\"bank\",\"back\",\"bang\",\"bad\"],\n" +
            "\"15\":[\"tag\",\"text\",\"tank\",\"Doug\",\"dad\",\"bag\",\"pack\"],\n" +
            "\"16\":[\"wag\",\"rag\",\"rank\",\"rang\",\"wang\",\"tank\",\"wide\",\"whack\",\"rack\",\"flag\",\"wang\",\"black\",\"blank\",\"rock\"],\n" +
            "\"17\":[\"dam\",\"them\",\"dime\",\"dan\",\"AM\",\"done\",\"damn\",\"bam\"],\n" +
            "\"18\":[\"jam\",\"Jan\",\"jim\"],\n" +
            "\"19\":[\"ram\",\"prom\",\"laugh\",\"pram\",\"Fran\",\"brand\",\"Sam\",\"run\",\"Graham\"],\n" +
            "\"20\":[\"can\",\"cam\",\"again\"],\n" +
            "\"21\":[\"fan\",\"find\",\"fine\",\"friend\",\"fran\"],\n" +
            "\"22\":[\"pan\",\"plan\",\"pine\",\"fine\",\"can\",\"find\",\"been\",\"fan\",\"pam\"],\n" +
            "\"23\":[\"ran\",\"fran\",\"Iran\",\"when\",\"Ron\",\"Ranch\",\"bryan\",\"plan\",\"ram\",\"friend\",\"van\"],\n" +
            "\"24\":[\"van\",\"when\",\"mine\",\"then\",\"ran\"],\n" +
            "\"25\":[\"cap\",\"gap\",\"cab\",\"crap\"],\n" +
            "\"26\":[\"map\",\"nap\",\"math\"],\n" +
            "\"27\":[\"rap\",\"crap\",\"app\",\"rat\",\"brat\"],\n" +
            "\"28\":[\"nap\",\"map\",\"mac\"],\n" +
            "\"29\":[\"tap\",\"stop\",\"gap\",\"tab\",\"nap\",\"that\",\"bath\",\"pat\",\"pack\",\"half\"],\n" +
            "\"30\":[\"bar\",\"buy\",\"buyer\",\"bud\",\"butter\",\"bah\"],\n" +
            "\"31\":[\"car\",\"cod\",\"cars\",\"cough\",\"caught\",\"cock\"],\n" +
            "\"32\":[\"jar\",\"job\",\"josh\",\"our\",\"ah\"],\n" +
            "\"33\":[\"gas\",\"ass\",\"yes\",\"guess\"],\n" +
            "\"34\":[\"has\",\"ass\",\"house\",\"have\"],\n" +
            "\"35\":[\"paw\",\"Paul\",\"so\",\"fall\",\"all\",\"bah\"],\n" +
            "\"36\":[\"raw\",\"ro\",\"bra\",\"bro\",\"wrong\",\"draw\",\"aw\"],\n" +
            "\"37\":[\"saw\",\"so\",\"song\"],\n" +
            "\"38\":[\"fax\",\"axe\",\"bikes\",\"fox\",\"pops\"],\n" +
            "\"39\":[\"wax\",\"axe\",\"box\",\"Lex\",\"thanks\",\"black\"],\n" +
            "\"40\":[\"day\",\"bay\",\"do\",\"they\",\"big\",\"dick\",\"did\",\"D\",\"B\",\"date\",\"hey\"],\n" +
            "\"41\":[\"May\",\"meet\",\"me\",\"mean\"],\n" +
            "\"42\":[\"way\",\"the\",\"they\",\"VIC\",\"wait\",\"play\",\"Lake\",\"where\"],\n" +
            "\"43\":[\"hay\",\"hey\",\"hit\"],\n" +
            "\"44\":[\"pay\",\"hey\",\"Bay\",\"fake\",\"P\"],\n" +
            "\"45\":[\"ray\",\"they\",\"play\",\"3\"]\n" +
            "}";

    public String strE = "{\n" +
            "\"1\":[\"hen\",\"head\",\"hand\",\"hun\",\"hell\",\"send\",\"ham\",\"him\",\"pam\"],\n" +
            "\"2\":[\"pen\",\"penn\",\"been\",\"10\",\"then\",\"ten\",\"fun\",\"pam\",\"pain\",\"friend\",\"pan\"],\n" +
            "\"3\":[\"men\"],\n" +
            "\"4\":[\"ten\",\"10\",\"then\",\"stan\",\"been\",\"done\",\"gun\",\"den\",\"penn\",\"n\",\"and\",\"ham\",\"Tim\",\"Pam\"],\n" +
            "\"5\":[\"bed\",\"bet\",\"vet\",\"the\",\"bud\",\"bend\",\"bent\",\"bank\",\"been\",\"bad\"],\n" +
            "\"6\":[\"red\",\"rent\",\"trade\",\"Brett\",\"tried\",\"dead\",\"read\",\"brad\",\"play\"],\n" +
            "\"7\":[\"wed\",\"wet\",\"bed\",\"what\",\"late\",\"laid\",\"led\",\"went\",\"word\",\"rent\",\"wade\",\"wind\",\"web\",\"when\"],\n" +
            "\"8\":[\"leg\",\"lick\",\"late\",\"legs\",\"lake\",\"link\",\"like\"],\n" +
            "\"9\":[\"peg\",\"bag\",\"tech\",\"fed\",\"fake\",\"tag\",\"thank\",\"pink\",\"bank\",\"pack\",\"pig\"],\n" +
            "\"10\":[\"web\",\"wimp\",\"lab\"],\n" +
            "\"11\":[\"jet\",\"dead\",\"Jake\",\"did\",\"check\",\"checked\",\"set\"],\n" +
            "\"12\":[\"net\",\"met\",\"knit\",\"neck\"],\n" +
            "\"13\":[\"pet\",\"bet\",\"set\",\"what\",\"pat\",\"fact\",\"baked\",\"beth\"],\n" +
            "\"14\":[\"vet\",\"wet\",\"what\",\"Vic\",\"wrecked\",\"make\",\"late\",\"bet\",\"left\",\"let\",\"wait\"],\n" +
            "\"15\":[\"vet\",\"wet\",\"what\",\"Vic\",\"wrecked\",\"make\",\"late\",\"bet\",\"left\",\"let\",\"wait\"],\n" +
            "\"16\":[\"her\",\"hood\",\"huh\",\"hut\",\"hi\",\"a\"]\n" +
            "}";

    public String strI = "{\n" +
            "\"1\":[\"pin\",\"been\",\"penny\",\"spin\",\"then\",\"pain\",\"bean\"],\n" +
            "\"2\":[\"bin\",\"been\",\"bench\",\"Benny\",\"Vince\",\"bing\",\"bill\"],\n" +
            "\"3\":[\"fin\",\"Vinny\",\"fence\",\"Finn\",\"send\",\"soon\",\"friend\",\"free\",\"sprint\",\"feeling\",\"feel\"],\n" +
            "\"4\":[\"win\",\"VIN\",\"when\",\"Lynn\",\"then\",\"will\"],\n" +
            "\"5\":[\"hip\",\"heap\"],\n" +
            "\"6\":[\"lip\",\"live\",\"lick\"],\n" +
            "\"7\":[\"zip\",\"sip\"],\n" +
            "\"8\":[\"lit\",\"late\",\"licked\",\"lick\"],\n" +
            "\"9\":[\"pit\",\"fit\",\"bitch\",\"bit\",\"picked\",\"what\",\"with\",\"quit\",\"whipped\",\"5th\",\"pic\",\"pat\"],\n" +
            "\"10\":[\"sit\",\"set\",\"sick\"],\n" +
            "\"11\":[\"bib\",\"did\",\"babe\",\"big\",\"this\",\"beef\",\"beep\",\"boom\",\"VIP\",\"dip\",\"bit\",\"them\"],\n" +
            "\"12\":[\"nib\",\"nip\",\"lip\",\"limp\",\"number\"],\n" +
            "\"13\":[\"rib\",\"did\",\"rip\",\"ring\",\"room\"],\n" +
            "\"14\":[\"lid\",\"lit\",\"slid\",\"Linda\",\"left\",\"lick\",\"lead\",\"look\",\"hey\",\"late\",\"lip\",\"lift\",\"live\"],\n" +
            "\"15\":[\"dig\",\"big\",\"dick\",\"did\",\"think\"],\n" +
            "\"16\":[\"fig\",\"sick\",\"sing\",\"think\",\"freak\",\"pink\",\"free\",\"fake\"],\n" +
            "\"17\":[\"pig\",\"big\",\"play\",\"pink\"],\n" +
            "\"18\":[\"wig\",\"Vic\",\"week\",\"big\",\"wink\",\"wake\",\"ring\",\"rig\"],\n" +
            "\"19\":[\"his\",\"he's\",\"she's\",\"is\",\"this\"],\n" +
            "\"20\":[\"him\",\"Tim\",\"a.m.\"],\n" +
            "\"21\":[\"fix\",\"6\"],\n" +
            "\"22\":[\"mix\"]\n" +
            "}";
    public String strO = "{\n" +
            "\"1\":[\"pot\",\"thought\",\"bought\",\"park\",\"parked\",\"bart\",\"fart\",\"part\",\"pork\",\"bark\",\"born\"],\n" +
            "\"2\":[\"hot\",\"park\",\"hark\"],\n" +
            "\"3\":[\"lot\",\"not\",\"lock\",\"look\"],\n" +
            "\"4\":[\"cob\",\"call\",\"Cobb\",\"cop\",\"calm\"],\n" +
            "\"5\":[\"pod\",\"bored\",\"Ford\",\"Paul\",\"pot\",\"part\",\"port\",\"bar\",\"fart\",\"court\"],\n" +
            "\"6\":[\"rod\",\"drawer\",\"rock\",\"droid\",\"roar\",\"road\",\"wrong\",\"ron\"],\n" +
            "\"7\":[\"dog\",\"doc\",\"done\"],\n" +
            "\"8\":[\"log\",\"love\",\"luck\",\"lock\",\"long\"],\n" +
            "\"9\":[\"cop\",\"call\",\"cough\",\"cock\",\"pop\"],\n" +
            "\"10\":[\"mop\",\"mob\",\"mom\",\"mark\",\"mouth\"],\n" +
            "\"11\":[\"pop\",\"Bob\",\"cop\",\"fuck\"],\n" +
            "\"12\":[\"top\",\"stop\",\"talk\",\".\",\"dope\",\"dump\",\"thought\"],\n" +
            "\"13\":[\"cow\",\"call\",\"go\",\"can\",\"co\",\"count\"],\n" +
            "\"14\":[\"bow\",\"bull\",\"bowl\",\"both\",\"oh\",\"about\",\"bout\"],\n" +
            "\"15\":[\"box\",\"bah\",\"ah\"],\n" +
            "\"16\":[\"fox\",\"box\",\"pops\",\"fuck\"],\n" +
            "\"17\":[\"boy\",\"buy\",\"my\",\"buying\",\"play\"],\n" +
            "\"18\":[\"toy\",\"joy\",\"die\",\"tie\",\"hi\",\"dying\"]\n" +
            "}";
    public String strU = "{\n" +
            "\"1\":[\"hut\",\"hot\",\"her\",\"huh\"],\n" +
            "\"2\":[\"cut\",\"what\",\"got\",\"the\",\"that\",\"get\"],\n" +
            "\"3\":[\"nut\",\"not\",\"next\"],\n" +
            "\"4\":[\"cup\",\"huh\",\"the\",\"cock\",\"o'clock\"],\n" +
            "\"5\":[\"pup\",\"Pop\",\"up\",\"fuck\",\"bob\"],\n" +
            "\"6\":[\"cub\",\"dub\",\"cup\",\"cum\"],\n" +
            "\"7\":[\"tub\",\"job\",\"dub\",\"top\",\"dump\",\"tom\",\"huh\",\"tough\",\"the\"],\n" +
            "\"8\":[\"bud\",\"butt\",\"but\",\"much\",\"what\",\"buck\"],\n" +
            "\"9\":[\"mud\",\"my\",\"mike\",\"mind\",\"mark\"],\n" +
            "\"10\":[\"bug\",\"the\",\"bank\"],\n" +
            "\"11\":[\"jug\",\"Doug\",\"junk\",\"jack\",\"jerk\",\"jen\",\"judge\",\"check\",\"jet\"],\n" +
            "\"12\":[\"mug\",\"month\",\"mike\"],\n" +
            "\"13\":[\"hug\"],\n" +
            "\"14\":[\"bun\",\"fun\",\"been\",\"bunch\",\"bud\"],\n" +
            "\"15\":[\"sun\",\"son\",\"send\"],\n" +
            "\"16\":[\"gun\"],\n" +
            "\"17\":[\"fun\"]\n" +
            "}";

    /**
     * Local-binder pattern: the binder hands bound components the live service instance, so they
     * can call it directly within the same process.
     */
    public class serviceBinder extends Binder {
        public ThreeLetterWordsService getService() {
            return ThreeLetterWordsService.this;
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {

    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    /**
     * Acts as a watchdog, since RMS callbacks keep arriving while a session is open. After an
     * error other than a server error, each callback increases counter until onBeginningOfSpeech
     * clears inErrorState. Because the count is checked before it is increased, the 151st callback
     * sees 150 and calls onError again.
     */
    @Override
    public void onRmsChanged(float rmsdB) {

        // The codes 30, 10 and 150 equal neither ERROR_SERVER nor ERROR_SPEECH_TIMEOUT, so each
        // takes onError's last branch: the recognizer is torn down, counter returns to 0 and
        // listening restarts unless speech has been stopped.
        if(inErrorState && !inReadySpeech && counter>=150)
        {
            onError(30);
        }
        else if(inErrorState && inReadySpeech && timeoutFlag && counter>=150)
        {
            onError(10);
        }
        else if(inErrorState && inReadySpeech && counter>=150)
        {
            onError(150);
        }
        else if(inErrorState && inReadySpeech && inBeginSpeech)
        {
            counter=0;
        }
        else if(inErrorState)
        {
            // Only counted while an error is pending; on a healthy session inErrorState is false
            // and this method does nothing.
            counter++;
        }
    }
}
