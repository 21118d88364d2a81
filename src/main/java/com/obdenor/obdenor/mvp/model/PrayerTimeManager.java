/*
 * Builds one day's prayer times as an ordered list of ten TimeColumn entries and works out which
 * entry is current and which comes next, including widget variants that skip or fold ISRAK, ASANI
 * and ISANI. Callers go through the Builder, whose instance call supplies the database, context,
 * API service and Schedule that every query reads. Each list request starts a fresh shared list,
 * filled from the PrayTime cached in the Schedule or, when none is cached, from the default
 * district's times, which are then cached. Next-time queries past the evening columns turn to
 * today's or tomorrow's Imsak.
 */
package com.obdenor.obdenor.mvp.model;

import android.content.Context;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.db.DistrictDb;
import com.obdenor.obdenor.db.PrayTimeDb;
import com.obdenor.obdenor.utilities.DateUtil;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class PrayerTimeManager {

    private Context context;
    private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
    /**
     * Shared result list: getTimeLists replaces it with an empty list, and fillTimeColumn appends
     * ten entries to whatever list it holds at that moment and returns that same object.
     */
    private List<TimeColumn> timeColumns;
    private BriteDatabase db;
    private PrayTimeApiService prayTimeApiService;
    private Schedule schedule;
    /**
     * Positions in the list fillTimeColumn builds; each equals the matching TimeType ordinal, so
     * both index the same column.
     */
    public static final int IMSAK = 0;
    public static final int SABAH = 1;
    public static final int GUNES = 2;
    public static final int ISRAK = 3;
    public static final int OGLE = 4;
    public static final int IKINDI = 5;
    public static final int ASANI = 6;
    public static final int AKSAM = 7;
    public static final int YATSI = 8;
    public static final int ISANI = 9;

    public enum TimeType {
        IMSAK, SABAH, GUNES, ISRAK, OGLE, IKINDI, ASANI, AKSAM, YATSI,ISANI
    }

    /**
     * Only the nested Builder creates instances.
     */
    private PrayerTimeManager() {
    }

    private void setDistrict(District district) {
    }

    public static final class Builder {

        /**
         * The single manager this builder configures and every query method reads.
         */
        private final PrayerTimeManager prayerTimeManager;

        public Builder() {
            this.prayerTimeManager = new PrayerTimeManager();
        }

        /**
         * Must run before any query, since every time lookup reads schedule, db and context;
         * setSchedule and the direct assignment store the same Schedule.
         */
        public Builder instance(BriteDatabase db, Context context, PrayTimeApiService prayTimeApiService, Schedule schedule) {
            prayerTimeManager.context = context;
            prayerTimeManager.setSchedule(schedule);
            prayerTimeManager.db = db;
            prayerTimeManager.prayTimeApiService = prayTimeApiService;
            prayerTimeManager.schedule = schedule;
            return this;
        }

        public Builder instance(BriteDatabase db, Context context, PrayTimeApiService prayTimeApiService, Schedule schedule, District district) {
            prayerTimeManager.context = context;
            prayerTimeManager.setSchedule(schedule);
            prayerTimeManager.db = db;
            prayerTimeManager.prayTimeApiService = prayTimeApiService;
            prayerTimeManager.schedule = schedule;
            prayerTimeManager.setDistrict(district);
            return this;
        }

        /**
         * Blocks the caller until the time-list Observable emits its first list, then returns the column at
         * the type's ordinal. For example, OGLE reads index 4.
         */
        public GregorianCalendar getTime(TimeType type) {
            return prayerTimeManager
                    .getTimeLists()
                    .doOnError(throwable -> Timber.e(throwable))
                    .map(timeColumns -> timeColumns.get(type.ordinal()).getDate())
                    .blockingFirst();
        }

        public Observable<List<TimeColumn>> getTimeLists() {
            return prayerTimeManager
                    .getTimeLists();
        }

        public Observable<GregorianCalendar> getNextTime() {
            return prayerTimeManager
                    .getCurrentTimePosition()
                    .flatMap(currentTimeIndex -> {
                        // Calling getTimeLists already resets the shared list and, with a cached
                        // PrayTime, fills it at once.
                        Observable<List<TimeColumn>> timeColumns = prayerTimeManager.getTimeLists();

                        try {
                            // Only ISANI (9) is above YATSI, so this branch covers the time after
                            // Isa-i sani.
                            if (currentTimeIndex > YATSI) {
                                // blockingFirst waits for the first list on the io thread this
                                // flatMap runs on.
                                List<TimeColumn> columns = DateUtil.sortTimeColumns(timeColumns.blockingFirst());
                                // If now is still before the first sorted column, for example
                                // 02:00 against a 05:00 entry, that column is the next time.
                                if (new Date().compareTo(columns.get(0).getDate().getTime()) < 0) {
                                    // Each list emission maps to the same date picked above.
                                    return timeColumns.doOnError(throwable -> Timber.e(throwable)).observeOn(Schedulers.io()).map(timeColumns1 -> {
                                        return columns.get(0).getDate();
                                    });
                                }
                                // Otherwise the next time is tomorrow's Imsak, read for tomorrow's
                                // date string and the application's default district.
                                return PrayTimeDb.getTimeOfDate(prayerTimeManager.db, prayerTimeManager.getDistrict(), prayerTimeManager.schedule.getTomorrowDateString(), prayerTimeManager.prayTimeApiService)
                                        .flatMap(time -> Observable.just(time.getImsakDate()));
                            }
                        } catch (Exception e) {
                            // Failures of the blocking read or the sort are emitted as an error
                            // rather than thrown out of the lambda.
                            return Observable.error(e);
                        }

                        return timeColumns.doOnError(throwable -> Timber.e(throwable)).observeOn(Schedulers.io()).map(timeColumns1 -> {
                            // Steps to the following column, ISRAK and ASANI included; for example
                            // OGLE 4 gives IKINDI 5.
                            int index = (currentTimeIndex == ISANI) ? 0 : currentTimeIndex + 1;
                            Timber.e("timeColumns(" + index + "): " + timeColumns1.get(index));
                            return timeColumns1.get(index).getDate();
                        });
                    });

        }

        public Observable<GregorianCalendar> getNextTimeAlarm(int currentTimeIndex) {
            // Always reads tomorrow's PrayTime, whatever index is passed.
            return PrayTimeDb.getTimeOfDate(prayerTimeManager.db, prayerTimeManager.getDistrict(), prayerTimeManager.schedule.getTomorrowDateString(), prayerTimeManager.prayTimeApiService)
                    .map(time -> {
                        switch (currentTimeIndex) {
                            case IMSAK:
                                return time.getImsakDate();
                            case SABAH:
                                return time.getSabahDate();
                            case GUNES:
                                return time.getGunesDate();
                            case OGLE:
                                return time.getOgleDate();
                            case IKINDI:
                                return time.getIkindiDate();
                            case AKSAM:
                                return time.getAksamDate();
                        }
                        // ISRAK, ASANI, YATSI, ISANI and any unknown index fall through to Yatsi.
                        return time.getYatsiDate();
                    });

        }

        public Observable<GregorianCalendar> getNextTimeWidget() {
            return prayerTimeManager
                    .getCurrentTimePosition()
                    .flatMap(currentTimeIndex -> {

                        // After Yatsi or during Isa-i sani, the next widget time is today's Imsak
                        // if it is still ahead, otherwise tomorrow's Imsak.
                        if (currentTimeIndex == YATSI || currentTimeIndex == ISANI) {
                            return prayerTimeManager.getTimeLists()
                                    .flatMap(timeColumns -> {
                                        if (new Date().compareTo(timeColumns.get(IMSAK).getDate().getTime()) < 0) {
                                            return Observable.just(timeColumns.get(IMSAK).getDate());
                                        }
                                        return PrayTimeDb.getTimeOfDate(prayerTimeManager.db, prayerTimeManager.getDistrict(), prayerTimeManager.schedule.getTomorrowDateString(), prayerTimeManager.prayTimeApiService)
                                                .flatMap(time -> Observable.just(time.getImsakDate()));
                                    });
                        } else {
                            return prayerTimeManager.getTimeLists()
                                    .doOnError(throwable -> Timber.e(throwable))
                                    .observeOn(Schedulers.io())
                                    .map(timeColumns -> timeColumns.get((currentTimeIndex == ISANI) ? 0 : currentTimeIndex + 1).getDate());
                        }
                    });

        }

        public int getCurrentTimePosition(List<TimeColumn> timeColumns) {
            return prayerTimeManager.getCurrentTimePosition(timeColumns);
        }

        public int getCurrentTimePositionWidget(List<TimeColumn> timeColumns) {
            // Folds the ten-column index into seven widget slots 0..6: GUNES 2 stays 2, ISRAK 3
            // becomes 2, OGLE 4 becomes 3, ASANI 6 becomes 4, AKSAM 7 becomes 5, YATSI 8 becomes 6
            // and ISANI 9 becomes -1.
            int index = getCurrentTimePosition(timeColumns);
            if (index > YATSI) {
                return -1;
            } else if (index > IKINDI) {
                return index - 2;
            } else if (index > GUNES) {
                return index - 1;
            }
            return index;
        }

        public int getNextTimePosition(List<TimeColumn> timeColumns) {
            int index = getCurrentTimePosition(timeColumns);
            // Wraps to 0 after ISANI and for -1; for example YATSI 8 gives 9.
            if (index != -1 && index != ISANI) {
                return ++index;
            }
            return 0;
        }

        public int getNextTimePositionWidget(List<TimeColumn> timeColumns) {
            int index = getCurrentTimePositionWidget(timeColumns);

            // Yatsi is widget slot 6, the last, so it wraps to 0 just as -1 does.
            if (index != -1 && index < 6) {
                return ++index;
            }
            return 0;
        }

        public Observable<Integer> getCurrentTimePosition() {
            return prayerTimeManager.getCurrentTimePosition();
        }

        public Observable<Integer> getCurrentTimePositionWidget() {
            return prayerTimeManager.getCurrentTimePosition()
                    .map(currentTimeIndex -> {
                        // Israk, Asr-i sani and Isa-i sani are not shown on the widget
                        List<Integer> hide = new ArrayList<>();
                        hide.add(ISRAK);
                        hide.add(ASANI);
                        hide.add(ISANI);
                        // Unlike the list-based form this stays in the ten-column index space:
                        // ISRAK 3 gives 2, ASANI 6 gives 5, ISANI 9 gives 8.
                        return hide.contains(currentTimeIndex) ? currentTimeIndex - 1 : currentTimeIndex;
                    });
        }

        public Observable<Integer> getNextTimePositionWidget() {
            return prayerTimeManager.getCurrentTimePosition()
                    .map(currentTimeIndex -> {

                        if (currentTimeIndex != YATSI && currentTimeIndex != ISANI) {
                            List<Integer> hide = new ArrayList<>();
                            hide.add(ISRAK);
                            hide.add(ASANI);
                            // Skips one hidden column after the current one: GUNES 2 gives 4,
                            // IKINDI 5 gives 7, OGLE 4 gives 5.
                            int countNextEximption = hide.contains(currentTimeIndex + 1) ? 2 : 1;
                            return currentTimeIndex + countNextEximption;
                        }

                        // YATSI and ISANI wrap to IMSAK 0.
                        return 0;
                    });
        }

        public Observable<GregorianCalendar> getNextTimeWidget(List<TimeColumn> timeColumns) {
            int currentTimeIndex = getCurrentTimePosition(timeColumns);
            // Indexes 0..8 always pass; ISANI passes only once now is at or past the first column,
            // otherwise the first column itself is next.
            if ((currentTimeIndex != -1 && currentTimeIndex <= YATSI)
                    || new Date().compareTo(timeColumns.get(0).getDate().getTime()) >= 0) {
                if (currentTimeIndex == YATSI || currentTimeIndex == ISANI) {
                    if (new Date().compareTo(timeColumns.get(IMSAK).getDate().getTime()) < 0) {
                        return Observable.just(timeColumns.get(IMSAK).getDate());
                    }
                    return PrayTimeDb.getTimeOfDate(prayerTimeManager.db, prayerTimeManager.getDistrict(), prayerTimeManager.schedule.getTomorrowDateString(), prayerTimeManager.prayTimeApiService)
                            .map(PrayTime::getImsakDate);
                }

                int index = currentTimeIndex;
                // GUNES skips ISRAK and IKINDI skips ASANI; any other index, such as ISRAK 3,
                // moves to the next column (OGLE 4).
                if (currentTimeIndex == GUNES) {
                    index = OGLE;
                } else if (currentTimeIndex == IKINDI) {
                    index = AKSAM;
                } else {
                    index++;
                }

                return Observable.just(timeColumns.get(index).getDate());
            }
            return Observable.just(timeColumns.get(0).getDate());
        }

        /**
         * ISANI leads to today's Imsak if still ahead, else tomorrow's Imsak, fetched with a blocking call. Otherwise 2→OGLE,
         * 5→AKSAM, -1→0, YATSI→ISANI, and any other index adds one.
         */
        public GregorianCalendar getNextTime(List<TimeColumn> timeColumns) {
            int index = getCurrentTimePosition(timeColumns);
            if (index == ISANI) {
                if (new Date().compareTo(timeColumns.get(IMSAK).getDate().getTime()) < 0) {
                    return timeColumns.get(IMSAK).getDate();
                }
                // blockingLast holds the calling thread until the tomorrow fetch finishes, then
                // returns its last Imsak.
                return PrayTimeDb.getTimeOfDate(prayerTimeManager.db, prayerTimeManager.getDistrict(), prayerTimeManager.schedule.getTomorrowDateString(), prayerTimeManager.prayTimeApiService)
                        .map(time -> time.getImsakDate())
                        .blockingLast();
            } else if (index == GUNES) {
                index = OGLE;
            } else if (index == IKINDI) {
                index = AKSAM;
            } else {
                index++;
            }

            // index is within 0..9 here, because ISANI returned above and YATSI steps to 9.
            return timeColumns.get(index).getDate();
        }
    }

    /**
     * getTimeLists runs as soon as this is called, resetting the shared list; the subscription
     * starts on a computation thread and the position is worked out on an io thread.
     */
    private Observable<Integer> getCurrentTimePosition() {
        return getTimeLists()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .map(timeColumns -> getCurrentTimePosition(timeColumns));
    }

    /**
     * Appends in the fixed IMSAK..ISANI order, so a column's position equals its index constant;
     * ASANI reuses the Ikindi icons and ISANI the Yatsi icons.
     */
    private List<TimeColumn> fillTimeColumn(PrayTime rTime) {
        final TimeColumn tImsak = new TimeColumn(rTime.getImsak(), context.getString(R.string.imsakKeyString), R.attr.imsakIcon, R.attr.imsakSelected, rTime.getImsakDate());
        timeColumns.add(tImsak);
        final TimeColumn tSabah = new TimeColumn(rTime.getSabah(), context.getString(R.string.sabahKeyString), R.attr.sabahIcon, R.attr.sabahSelected, rTime.getSabahDate());
        timeColumns.add(tSabah);
        final TimeColumn tGunes = new TimeColumn(rTime.getGunes(), context.getString(R.string.gunesKeyString), R.attr.gunesIcon, R.attr.gunesSelected, rTime.getGunesDate());
        timeColumns.add(tGunes);
        // On the first day of Bayram only the label of the ISRAK slot changes; its time and icons
        // stay those of Israk.
        if (schedule.isFirstDayOfBayram()) {
            final TimeColumn tIsrak = new TimeColumn(rTime.getIsrak(), context.getString(R.string.bayramNamaziKeyString), R.attr.israkIcon, R.attr.israkSelected, rTime.getIsrakDate());
            timeColumns.add(tIsrak);
        } else {
            final TimeColumn tIsrak = new TimeColumn(rTime.getIsrak(), context.getString(R.string.israkKeyString), R.attr.israkIcon, R.attr.israkSelected, rTime.getIsrakDate());
            timeColumns.add(tIsrak);
        }
        final TimeColumn tOgle = new TimeColumn(rTime.getOgle(), context.getString(R.string.ogleKeyString), R.attr.ogleIcon, R.attr.ogleSelected, rTime.getOgleDate());
        timeColumns.add(tOgle);
        final TimeColumn tIkindi = new TimeColumn(rTime.getIkindi(), context.getString(R.string.ikindiKeyString), R.attr.ikindiIcon, R.attr.ikindiSelected, rTime.getIkindiDate());
        timeColumns.add(tIkindi);
        final TimeColumn tASani = new TimeColumn(rTime.getAsani(), context.getString(R.string.aSaniKeyString), R.attr.ikindiIcon, R.attr.ikindiSelected, rTime.getAsaniDate());
        timeColumns.add(tASani);
        final TimeColumn tAksam = new TimeColumn(rTime.getAksam(), context.getString(R.string.aksamKeyString), R.attr.aksamIcon, R.attr.aksamSelected, rTime.getAksamDate());
        timeColumns.add(tAksam);
        final TimeColumn tYatsi = new TimeColumn(rTime.getYatsi(), context.getString(R.string.yatsiKeyString), R.attr.yatsiIcon, R.attr.yatsiSelected, rTime.getYatsiDate());
        timeColumns.add(tYatsi);
        final TimeColumn tISani = new TimeColumn(rTime.getIsani(), context.getString(R.string.iSaniKeyString), R.attr.yatsiIcon, R.attr.yatsiSelected, rTime.getIsaniDate());
        timeColumns.add(tISani);
        return timeColumns;
    }

    private District getDistrict() {
        return FaziletApplication.getInstance().getDefaultDistrict();
    }

    private Observable<List<TimeColumn>> getTimeLists() {
        // The reset happens when this method is called, not on subscription.
        timeColumns = new ArrayList<>();
        PrayTime rTime = schedule.getPrayTime();
        // A cached PrayTime is filled and emitted at once; without one the times come from the
        // database.
        if (rTime == null) {
            return local();
        } else {
            return Observable.just(fillTimeColumn(rTime));
        }
    }

    private Observable<List<TimeColumn>> local() {
        // A sqlbrite query observable, which emits now and again whenever the district table is
        // marked changed, so downstream may receive several lists.
        return db
                .createQuery("district", "SELECT * FROM district WHERE isDefault=1")
                .mapToOne(DistrictDb.MAPTOONE)
                .flatMap(district -> {
                    setDistrict(district);
                    // Loads the PrayTime for the schedule's current date for that district.
                    return PrayTimeDb.getTimeOfDate(db, district, schedule.getDateString(), prayTimeApiService);
                })
                .flatMap(rTime -> {
                    // Caching in the schedule lets later getTimeLists calls take the immediate
                    // path.
                    schedule.setPrayTime(rTime);
                    return Observable.just(fillTimeColumn(rTime));
                });
    }

    /**
     * Positive when now is after date, zero only at the same millisecond, negative before it.
     */
    private int comparePrayTime(GregorianCalendar date) {
        Date now = new Date();
        return now.compareTo(date.getTime());
    }

    private void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    // Returns the index of the last column visited when no time range matches the current moment
    private int getCurrentTimePosition(List<TimeColumn> timeColumns) {
        int position = 0;
        try {
            Iterator<TimeColumn> iterator = timeColumns.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                int diff = comparePrayTime(iterator.next().getDate());
                // A match to the millisecond makes this column current.
                if (diff == 0) {
                    return i;
                }
                if (i < timeColumns.size() - 1) {
                    int next = i + 1;
                    int diffNext = comparePrayTime(timeColumns.get(next).getDate());
                    // Night check: applies when the next column is Yatsi or Isani and its clock
                    // time lies between 00:00 and 05:00.
                    if(next >= YATSI && isAfterMidNight(timeColumns.get(next).getDate())) {
                        int diffIsani = comparePrayTime(timeColumns.get(ISANI).getDate());
                        int diffImsak = comparePrayTime(timeColumns.get(IMSAK).getDate());
                        // In this case being past column i is enough to make it current.
                        if (diff > 0) {
                            return i;
                        }
                        if (diffNext > 0 && diffIsani < 0) {
                            return YATSI;
                        }
                        if (diffIsani > 0 && diffImsak < 0) {
                            return ISANI;
                        }
                    } else {
                        // Normal case: now lies strictly between this column and the next; at
                        // 13:00 with Ogle at 12:30 and Ikindi at 15:40 this returns 4.
                        if (diff > 0 && diffNext < 0) {
                            return i;
                        }
                    }
                }
                // Post-increment stores i before it grows, so after ten columns with no match
                // position is 9 (ISANI); an empty list gives 0.
                position = i++;
            }
        } catch (Exception e) {
            // On any exception the index reached so far is returned.
            Timber.e(e);
        }
        return position;
    }

    private boolean isAfterMidNight(GregorianCalendar date) {
        // A missing date counts as after midnight.
        if (date == null) {
            return true;
        }

        try {
            // Formatting to HH:mm and parsing back drops the calendar date, so only the clock time
            // is compared.
            Date targetDate = timeFormatter.parse(timeFormatter.format(date.getTime()));
            Date midNightDate = timeFormatter.parse("00:00");
            Date minutAfterMidNight = timeFormatter.parse("05:00");

            // Both bounds are exclusive: 00:45 gives true, while 00:00 and 05:00 give false.
            return targetDate.after(midNightDate) && targetDate.before(minutAfterMidNight);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }
}
