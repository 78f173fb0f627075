/*
 * Tests game results under Robolectric, which starts PuzzleApp so its static context is set before
 * GameResult and ResultList use shared preferences. The saved helper builds a result, assigns an
 * id and stores it, because construction alone stores nothing. The points helper turns a list into
 * scores for order checks. Each test relies on Robolectric giving it fresh preferences.
 */
package elbetor.com.puzzlegame.game;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import elbetor.com.puzzlegame.PuzzleApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * The id is set before saveToStorage so that restoreByKey can later find the entry under that
     * key.
     */
    private static GameResult saved(String id, String image, int h, int w, int time) {
        GameResult result = new GameResult(image, h, w, time);
        result.id = id;
        result.saveToStorage();
        return result;
    }

    private static int[] points(ArrayList<GameResult> list) {
        return list.stream().mapToInt(GameResult::getPoints).toArray();
    }

    @Test
    public void hostStartsPuzzleAppFromManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PuzzleApp);
        assertSame(RuntimeEnvironment.getApplication(), PuzzleApp.getContext());
    }

    @Test
    public void scoresAndMarksOnlyItsImageOpened() {
        // Scores are fixed by image size and time: 4x4 in 8 gives 1080, 3x5 in 2 gives 1525, and
        // the listing tests reuse them.
        assertEquals(1080, new GameResult("cat", 4, 4, 8).getPoints());
        assertEquals(1525, new GameResult("dog", 3, 5, 2).getPoints());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PuzzleApp.getContext());
        // Constructing a result sets "isOpened" plus its image name, so cat is flagged while fox,
        // never built, stays false.
        assertTrue(prefs.getBoolean("isOpenedcat", false));
        assertFalse(prefs.getBoolean("isOpenedfox", false));
    }

    @Test(expected = ArithmeticException.class)
    public void zeroTimeCannotBeScored() {
        new GameResult("cat", 4, 4, 0);
    }

    @Test
    public void savesAndRestoresByKey() {
        saved("1", "dog", 3, 5, 2);
        GameResult restored = GameResult.restoreByKey("1");
        assertEquals("dog", restored.getImage());
        assertEquals(3, restored.getH());
        assertEquals(5, restored.getW());
        assertEquals(2, restored.getTimePlayed());
        assertEquals(1525, restored.getPoints());
        // Key 2 was never saved here, so lookup gives null rather than throwing.
        assertNull(GameResult.restoreByKey("2"));
    }

    @Test
    public void restoresFromJson() {
        GameResult result = GameResult.restoreFromJson(
                "{\"id\":\"7\",\"image\":\"cat\",\"h\":4,\"w\":4,\"timePlayed\":8,\"points\":1080}");
        assertEquals("7", result.getId());
        assertEquals(1080, result.getPoints());
        assertNull(GameResult.restoreFromJson(""));
    }

    @Test
    public void listsEverySavedResultBestFirst() {
        saved("1", "cat", 4, 4, 8);
        saved("2", "dog", 3, 5, 2);
        // Dog's 1525 comes before cat's 1080 although cat was saved first, so the list is ordered
        // by points, highest first.
        assertArrayEquals(new int[]{1525, 1080}, points(ResultList.getResults()));
        saved("3", "fox", 6, 6, 100);
        assertArrayEquals(new int[]{1980, 1525, 1080}, points(ResultList.getResults()));
    }

    @Test
    public void statsExistOnceAResultIsSaved() {
        new GameResult("cat", 4, 4, 8);
        // The unsaved cat result does not count, so stats appear only after saveToStorage.
        assertFalse(ResultList.isStatsExits());
        saved("1", "cat", 4, 4, 8);
        assertTrue(ResultList.isStatsExits());
    }
}
