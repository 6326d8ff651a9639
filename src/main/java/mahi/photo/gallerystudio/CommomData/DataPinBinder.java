/*
 * Supplies a fixed list of six security questions.
 */
package mahi.photo.gallerystudio.CommomData;

import java.util.ArrayList;

public class DataPinBinder {
    /**
     * Builds a new list on every call, so a caller may change it freely; the order, and with it
     * each question's index, is always the same.
     */
    public static ArrayList<String> fetchQue() {
        ArrayList<String> questionList = new ArrayList<>();
        questionList.add("What was your nickname?");
        questionList.add("What is your favorite Game?");
        questionList.add("What is your favorite Car?");
        questionList.add("What is your favorite sport?");
        questionList.add("What is your favorite Phone?");
        questionList.add("What is your favorite movie?");
        return questionList;
    }
}
