/*
 * Holds history rows as a list under data. Each row has the game name, type, digit and date as
 * strings, and points and win_amount as ints. WonHistoryActivity declares its wonList with this
 * row type.
 */
package com.matkakalyansatta.app.responseclass;

import java.util.List;

/** Bid or win history rows; win_amount is 0 for a bid that has not won. */
public class DataDisawarWin extends DataMain {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String game_name, type, digit, date;
        /**
         * Primitive ints, so any value missing from the reply reads as 0 too.
         */
        private int points, win_amount;

        public String getGame_name() {
            return game_name;
        }

        public String getType() {
            return type;
        }

        public String getDigit() {
            return digit;
        }

        public String getDate() {
            return date;
        }

        public int getPoints() {
            return points;
        }

        public int getWin_amount() {
            return win_amount;
        }
    }
}
