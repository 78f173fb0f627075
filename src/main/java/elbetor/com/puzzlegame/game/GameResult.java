/*
 * Stores one finished puzzle game, holding its image, board height and width, time played and
 * computed score, in the app's default SharedPreferences. The constructor computes the points and
 * marks the image as opened under "isOpened"+image. saveToStorage is a separate call that writes
 * the result as Gson JSON under "result"+id. restoreByKey and restoreFromJson read it back and
 * give null when nothing is stored.
 */
package elbetor.com.puzzlegame.game;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import elbetor.com.puzzlegame.PuzzleApp;

public class GameResult {
    /**
     * The id is the creation time in milliseconds as text, so two results made in the same
     * millisecond save to the same key.
     */
    public String id;
    String image;
    int h;
    int w;
    int timePlayed;
    int points;

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public int getPoints() {
        return points;
    }

    public GameResult(String image, int h, int w, int timePlayed){
        this.image = image;
        this.h = h;
        this.timePlayed = timePlayed;
        this.w = w;
        id = System.currentTimeMillis()+"";
        // Score grows with the board size and shrinks with the time spent
        points = Math.round((w*h)/timePlayed)*100 + w*h*55;
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(PuzzleApp.getContext());
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putBoolean("isOpened"+image, true);
        prefsEditor.apply();
    }

    public void saveToStorage(){
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(PuzzleApp.getContext());
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(this);
        prefsEditor.putString("result"+id, json);
        prefsEditor.commit();
    }

    public static GameResult restoreByKey(String key){
        SharedPreferences mPrefs = PreferenceManager
                .getDefaultSharedPreferences(PuzzleApp.getContext());
        return restoreFromJson(mPrefs.getString("result"+key, ""));
    }

    public static GameResult restoreFromJson(String json){
        Gson gson = new Gson();
        // An empty string, which restoreByKey gets for a key that was never saved, yields null
        // without parsing.
        return json.length()>0?gson.fromJson(json, GameResult.class):null;
    }

}
