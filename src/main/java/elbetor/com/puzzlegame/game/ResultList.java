/*
 * Reads saved game results back from the default SharedPreferences, or only checks that any exist.
 * Both scans treat every key starting with "result" as a result saved by GameResult.saveToStorage.
 */
package elbetor.com.puzzlegame.game;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import elbetor.com.puzzlegame.PuzzleApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class ResultList {

    public static ArrayList<GameResult> getResults(){
        return collectResults();
    }


    private static ArrayList<GameResult> collectResults(){
        ArrayList<GameResult> list = new ArrayList<>();
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(PuzzleApp.getContext());
        Map<String, ?> allEntries = mPrefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if(entry.getKey().startsWith("result")) {
                // Stripping the prefix leaves the id, which restoreByKey prefixes again to look
                // the JSON up.
                GameResult result = GameResult.restoreByKey(entry.getKey().replace("result", ""));
                list.add(result);
            }
        }
        // The list comes back best score first, and it is empty when nothing is stored.
        Collections.sort(list, new CustomComparator());
        return list;
    }

    public static boolean isStatsExits(){
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(PuzzleApp.getContext());
        Map<String, ?> allEntries = mPrefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if(entry.getKey().startsWith("result")) {
                return true;
            }
        }
        return false;
    }

    // Orders results by points, highest first
    public static class CustomComparator implements Comparator<GameResult> {
        @Override
        public int compare(GameResult o1, GameResult o2) {
            // The arguments are swapped to sort in descending order, and Integer.compare avoids
            // the overflow that subtraction could cause.
            return   Integer.compare(o2.getPoints(), o1.getPoints());
        }
    }
}
