/*
 * Nests two CountBean instances under data, all and today, each with the same three state
 * counters, so one piece of display code can read either. They are reached as getData().getAll()
 * or getData().getToday(), and each is null until set.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/order/queryOrderStateCount: order counts by state, overall and for today.
 */
public class WorkCountNumEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CountBean all;
        private CountBean today;

        public CountBean getAll() {
            return all;
        }

        public void setAll(CountBean all) {
            this.all = all;
        }

        public CountBean getToday() {
            return today;
        }

        public void setToday(CountBean today) {
            this.today = today;
        }

        public static class CountBean {

            /**
             * unappoint, appoint and deal are separate counts. Nothing here sums them, so a total
             * such as 2+5+3 = 10 is computed by the reader. Each reads 0 when never set.
             */
            private int unappoint;
            private int appoint;
            private int deal;

            public int getUnappoint() {
                return unappoint;
            }

            public void setUnappoint(int unappoint) {
                this.unappoint = unappoint;
            }

            public int getAppoint() {
                return appoint;
            }

            public void setAppoint(int appoint) {
                this.appoint = appoint;
            }

            public int getDeal() {
                return deal;
            }

            public void setDeal(int deal) {
                this.deal = deal;
            }
        }
    }
}
