/*
 * Holds a game-list reply whose data carries the chart URL and a list of games, each with an id, a
 * name and an isPlay flag. DisawarActivity reads both after its getGames call.
 */
package com.matkakalyansatta.app.responseclass;

import java.util.List;

/** A market's games; for Gali Desawar the data also carries the chart's URL. */
public class DataDesawarList extends DataMain {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String chart;
        private List<GaliDesawarGame> list;

        public String getChart() {
            return chart;
        }

        public List<GaliDesawarGame> getList() {
            return list;
        }

        public static class GaliDesawarGame {
            private String id, name;
            /**
             * A primitive, so a reply without this value reads as false.
             */
            private boolean isPlay;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isPlay() {
                return isPlay;
            }
        }
    }
}
