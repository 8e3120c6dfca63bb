/*
 * Wraps the reading-task server's REST calls as static methods: each one builds a GET, POST or
 * DELETE request against the API host, adds the caller's key and other fields as parameters, and
 * runs it with a callback. On a 2xx reply the body is read as a string, turned into bean objects
 * by GsonResolver using the cached Type fields, and passed to a listener supplied by the caller.
 * The methods share no mutable state; the Type fields are set once when the class loads and no
 * method assigns to them. Most methods call their listener only on a 2xx reply and only log
 * transport errors, so callers should not wait on a failure signal unless the method takes a fail
 * listener. The book search helper is the one call that runs synchronously on the caller's thread.
 */
package com.syvaria.tasklibrary.util;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import privanor.Bean.RankData;
import privanor.Bean.deserializer.PartyDeserializer;
import privanor.Bean.deserializer.PartyStudentDeserializer;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyDay;
import privanor.Bean.party.PartyRankBean;
import privanor.Bean.party.PartyStudent;
import privanor.Bean.party.PartyType;
import privanor.Bean.party.PartyTypeStudent;
import privanor.Bean.party.Poster;
import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadbookRecord;
import privanor.Bean.party.ReadpartyBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Util.data.GsonResolver;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.RequestBuilder;
import privanor.Util.view.LogUtil;

/**
 * Stateless holder of static request methods plus the two small listener interfaces declared at
 * the bottom; it is never instantiated by the shown code.
 */
public class TaskNetConnect {
    /**
     * Each TypeToken is an anonymous subclass, so the full generic type such as ArrayList<Party>
     * survives erasure and Gson can build elements of the right class instead of plain maps.
     */
    private static Type partyList = new TypeToken<ArrayList<Party>>() {
    }.getType();
    private static Type partyStudentList = new TypeToken<ArrayList<PartyStudent>>() {
    }.getType();
    /**
     * Public, unlike most siblings, so the same ArrayList<PartyType> token can be used outside
     * this class; getModuleList uses it here.
     */
    public static Type moduleList = new TypeToken<ArrayList<PartyType>>() {
    }.getType();
    /**
     * LinkedHashMap keeps the key order of the JSON object, so posters grouped by key are handed
     * to the listener in the order the server sent them.
     */
    public static Type postMap = new TypeToken<LinkedHashMap<String, ArrayList<Poster>>>() {
    }.getType();
    /**
     * Shared by every call that returns a list of ReadpartyRecord: the day record list, the
     * student day detail, the student record lists and the student's own record list.
     */
    public static Type readPartyRecordList = new TypeToken<ArrayList<ReadpartyRecord>>() {
    }.getType();
    private static Type readBookRecordList = new TypeToken<ArrayList<ReadbookRecord>>() {
    }.getType();
    private static Type readPartyStudentRankDataType = new TypeToken<RankData<ReadpartyStudent>>() {
    }.getType();
    private static Type partyDayList = new TypeToken<ArrayList<PartyDay>>() {
    }.getType();
    private static Type readPartyStudentList = new TypeToken<ArrayList<ReadpartyStudent>>() {
    }.getType();
    private static Type partyRankBeanList = new TypeToken<ArrayList<PartyRankBean>>() {
    }.getType();
    /**
     * RankData<PartyRankBean> token used by all four ranking calls, teacher and student, weekly
     * and by type.
     */
    private static Type partyRankBean = new TypeToken<RankData<PartyRankBean>>() {
    }.getType();
    private static Type readPartyBookList = new TypeToken<ArrayList<ReadpartyBook>>() {
    }.getType();

    /**
     * Lists the parties for one teacher: the path comes from TaskUrl with the teacher id, and the
     * reply is decoded with PartyDeserializer registered for Party, so Party objects are not built
     * by Gson's default field mapping alone.
     */
    public static void getTeacherPartyList(int teacherid, String key, final OnListListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getTeacherPartyListUrl(teacherid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            // The transport failure branch is empty here, so a network error leaves the listener
            // uncalled and nothing is logged.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // ResponseBody.string() reads the whole body and closes it, so the success branch
                // needs no explicit close; the else branch closes the response itself to release
                // the connection because the body is never read there.
                if (response.isSuccessful()) {
                    ArrayList<Party> list = GsonResolver.resolverNetObject(response.body().string(), partyList, new
                            GsonResolver.ClassJsonDeserializer(Party.class, new PartyDeserializer()));
                    // The listener receives a raw ArrayList through OnListListener, so callers
                    // cast elements to Party themselves.
                    listener.success(list);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Fetches the list of party types from a fixed path, with no TaskUrl helper involved, and
     * decodes it with the public moduleList token.
     */
    public static void getModuleList(String key, final OnListListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService/party/types")
                .addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ArrayList<PartyType> list = GsonResolver.resolverNetObject(response.body().string(), moduleList);
                    listener.success(list);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Publishes a task as a form POST: the numeric arguments are sent as decimal strings, e.g.
     * cost 30 becomes "30" and starttime 1500 becomes "1500", and type plus teacherid choose the
     * URL through TaskUrl rather than being sent as fields.
     */
    public static void publishTask(String key, String classids, String subject, String cover, String content,
                                   long starttime, long endtime, int cost, String books, String type, final int mindaka, int teacherid,
                                   String contact, String leading,
                                   final OnListener listener, GsonResolver.OnFailListener failListener, GsonResolver.OnServiceFailListener serviceFailListener) {
        OkHttpHandler.post().url("http://app.api-host.example/ApiService" + TaskUrl.getPublishTaskUrl(type, teacherid)).
                addParam("key", key).addParam("classids", classids).addParam("subject", subject)
                .addParam("cover", cover).addParam("content", content).addParam("starttime", starttime + "")
                .addParam("endtime", endtime + "").addParam("cost", cost + "").addParam("books", books)
                .addParam("mindaka", mindaka + "").addParam("contact", contact).addParam("leading", leading)
                .build().execute(new okhttp3.Callback() {

            // Transport errors (no connection, timeout) go to failListener, while HTTP error
            // statuses go to serviceFailListener, so the caller can tell the two cases apart.
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
                failListener.fail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.log("请求成功");
                // The body is never read, so it is closed first; isSuccessful only checks the
                // status code already held by the Response, so calling it after close still gives
                // the right answer.
                response.close();
                if (response.isSuccessful()) {
                    listener.success();
                } else {
                    serviceFailListener.fail();
                }
            }
        });
    }


    /**
     * Loads posters grouped under string keys; the map keeps server order because postMap names
     * LinkedHashMap.
     */
    public static void getPosterMap(String key, final GsonResolver.OnLinkHashMapListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService/party/posters").
                addParam("key", key).build().execute(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    LinkedHashMap<String, ArrayList<Poster>> map = GsonResolver.resolverNetObject(response.body().string(), postMap);
                    listener.success(map);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Gets the students taking part in one party; the reply is decoded into ReadpartyStudent
     * elements, not PartyStudent, and no custom deserializer is registered, unlike the party list
     * calls.
     */
    public static void getPartyStudentList(String key, int partyid, final GsonResolver.OnArrayListListener listListener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyStudentListUrl(partyid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ArrayList<ReadpartyStudent> readpartyStudents = GsonResolver.resolverNetObject(response.body().string(), readPartyStudentList, new GsonResolver.ClassJsonDeserializer[0]);
                    listListener.success(readpartyStudents);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Same flow as getPartyStudentList but for one student in one party; the JSON is decoded into
     * a single ReadpartyStudent using its class directly, since no generic type is involved.
     */
    public static void getPartyStudent(String key, int partyid, int studentid, final GsonResolver.OnObjectListener listListener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyStudentUrl(partyid, studentid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ReadpartyStudent readpartyStudent = GsonResolver.resolverNetObject(response.body().string(), ReadpartyStudent.class, new GsonResolver.ClassJsonDeserializer[0]);
                    listListener.success(readpartyStudent);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Fetches one student's PartyTypeStudent for a given type string; type and studentid only
     * shape the URL through TaskUrl.
     */
    public static void getPartyTypeStudent(String key, String type, int studentid, final GsonResolver.OnObjectListener listListener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyTypeStudentUrl(type, studentid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    PartyTypeStudent partyTypeStudent = GsonResolver.resolverNetObject(response.body().string(), PartyTypeStudent.class, new GsonResolver.ClassJsonDeserializer[0]);
                    listListener.success(partyTypeStudent);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Lists the PartyDay entries of a party; the body is pulled into a local string first, which
     * does not change the parse and keeps the raw JSON at hand for inspection.
     */
    public static void getPartyDayList(String key, int partyid, final GsonResolver.OnArrayListListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyDayListUrl(partyid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    ArrayList<PartyDay> partyDays = GsonResolver.resolverNetObject(json, partyDayList, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(partyDays);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Fetches the records of one party on one date; the date string is passed unchanged to
     * TaskUrl, so its format must match what the server path expects.
     */
    public static void getPartyDayRecordList(String key, int partyid, String date, final GsonResolver.OnArrayListListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyDayRecordListUrl(partyid, date)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Uses the overload with no deserializer argument, as every ReadpartyRecord
                    // list call here does.
                    ArrayList<ReadpartyRecord> readpartyRecords = GsonResolver.resolverNetObject(response.body().string(), readPartyRecordList);
                    listener.success(readpartyRecords);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Teacher-side ranking for one party; type picks the ranking through the URL, and the reply is
     * a RankData wrapper rather than a bare list, hence the partyRankBean token.
     */
    public static void getTeachertWeekAndPartyRank(String key, int partyid, String type, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getWeekAndPartyRankUrl(partyid, type)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    RankData<PartyRankBean> rankData = GsonResolver.resolverNetObject(response.body().string(), partyRankBean, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(rankData);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Teacher-side ranking across all parties of a type; it shares the RankData token and decoding
     * with the per-party ranking.
     */
    public static void getTeacherAllRankByType(String key, String type, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getAllRankByTypeUrl(type)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    RankData<PartyRankBean> rankData = GsonResolver.resolverNetObject(response.body().string(), partyRankBean, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(rankData);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Deletes a party with a DELETE request through OkHttpUtils instead of OkHttpHandler, so the
     * key is concatenated into the query string by hand rather than added as a parameter, and the
     * string is not URL-encoded here.
     */
    public static void delParty(String key, int partyid, final GsonResolver.OnSuccessListener successListener, final GsonResolver.OnFailListener failListener) {
        String url = "http://app.api-host.example/ApiService" + "/party/" + partyid + "?key=" + key;

        OkHttpUtils.delete()
                .url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    // Success is reported from the parsing step; because the method returns null,
                    // onResponse below receives null and has nothing left to do.
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        successListener.success();
                        return null;
                    }

                    // Called by OkHttpUtils on request errors, which forwards them to the caller's
                    // fail listener.
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        failListener.fail();
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }

    /**
     * Sends a reminder for one student in one party; the body is ignored, so only the status code
     * decides between successListener and failListener, and transport errors also go to
     * failListener.
     */
    public static void remidnTask(String key, int partyid, int studentid, final GsonResolver.OnSuccessListener successListener, final GsonResolver.OnFailListener failListener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getRemidnTaskUrl(partyid, studentid)).addParam("key", key).
                build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failListener.fail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closed before the status check because the body is never read; the status code
                // stays available on the Response after close.
                response.close();
                if (response.isSuccessful()) {
                    successListener.success();
                } else {
                    failListener.fail();
                }
            }
        });
    }

    /**
     * Requests a party's detail, closing the response without reading it; the method takes no
     * listener, so nothing is returned to the caller.
     */
    public static void getPartyDetail(String key, int partyid) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyDetail(partyid)).addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                if (response.isSuccessful()) {

                }
            }
        });
    }

    /**
     * Records of one student in one party on one date, decoded as a ReadpartyRecord list; partyid,
     * studentid and date only build the path.
     */
    public static void getPartyStudentDay(String key, int partyid, int studentid, String date, final GsonResolver.OnArrayListListener listListener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyDateRecordDetail(partyid, studentid, date)).addParam("key", key).
                build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ArrayList<ReadpartyRecord> records = GsonResolver.resolverNetObject(response.body().string(), readPartyRecordList);
                    listListener.success(records);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Requests a party's ranking and closes the response unread; there is no listener parameter,
     * so the caller gets no data from it.
     */
    public static void getPartyRank(String key, int partyid) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyRank(partyid)).addParam("key", key).
                build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                if (response.isSuccessful()) {
                }
            }
        });
    }

    /**
     * Lists the parties a student belongs to; PartyStudentDeserializer is registered for
     * PartyStudent, matching how getTeacherPartyList handles Party.
     */
    public static void getStudentPartyList(String key, int studentid, final GsonResolver.OnArrayListListener listListener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getStudentPartyListUrl(studentid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ArrayList<PartyStudent> partyStudents = GsonResolver.resolverNetObject(response.body().string(), partyStudentList, new GsonResolver.ClassJsonDeserializer(PartyStudent.class, new PartyStudentDeserializer()));
                    listListener.success(partyStudents);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Joins a student to a party with a POST whose only form field is the key; the created
     * membership comes back as a ReadpartyStudent.
     */
    public static void postStudentJoinParty(String key, int partyid, int studentid, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.post().url("http://app.api-host.example/ApiService" + TaskUrl.getStudentJoinPartyUrl(partyid, studentid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ReadpartyStudent partyStudent = GsonResolver.resolverNetObject(response.body().string(), ReadpartyStudent.class, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(partyStudent);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * First of five POSTs to the same record URL from getImprovePartyRecordUrl; the server tells
     * them apart by the progress field, here "0" with bookid and operation, and every one of them
     * returns the updated ReadpartyRecord.
     */
    public static void postChangeBook(String key, int partyid, int studentid, int bookid, String operation, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.post().url("http://app.api-host.example/ApiService" + TaskUrl.getImprovePartyRecordUrl(partyid, studentid)).
                addParam("key", key).addParam("progress", "0").addParam("bookid", bookid + "").addParam("operation", operation).build().
                execute(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("获取数据异常");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ReadpartyRecord record = GsonResolver.resolverNetObject(response.body().string(), ReadpartyRecord.class, new GsonResolver.ClassJsonDeserializer[0]);
                            listener.success(record);
                        } else {
                            response.close();
                        }
                    }
                });
    }

    /**
     * Progress "1" on the shared record URL, adding the start and end values as decimal strings
     * along with bookid and operation.
     */
    public static void postImproveBookMark(String key, int partyid, int studentid, int bookid, int start, int end, String operation, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.post().url("http://app.api-host.example/ApiService" + TaskUrl.getImprovePartyRecordUrl(partyid, studentid)).
                addParam("key", key).addParam("progress", "1").addParam("bookid", bookid + "").addParam("start", start + "").
                addParam("end", end + "").addParam("operation", operation).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ReadpartyRecord record = GsonResolver.resolverNetObject(response.body().string(), ReadpartyRecord.class, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(record);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Progress "2" on the shared record URL; unlike the first two it refers to an existing record
     * by recordid and sends the xiu and imgs strings as given.
     */
    public static void postImproveXiu(String key, int partyid, int studentid, String xiu, String imgs, int recordid, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.post().url("http://app.api-host.example/ApiService" + TaskUrl.getImprovePartyRecordUrl(partyid, studentid)).
                addParam("key", key).addParam("xiu", xiu).addParam("imgs", imgs)
                .addParam("progress", "2").addParam("recordid", recordid + "").build()
                .execute(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("获取数据异常");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ReadpartyRecord record = GsonResolver.resolverNetObject(response.body().string(), ReadpartyRecord.class, new GsonResolver.ClassJsonDeserializer[0]);
                            listener.success(record);
                        } else {
                            response.close();
                        }
                    }
                });
    }

    /**
     * Progress "3" on the shared record URL, sending title, feel and imgs for the record named by
     * recordid.
     */
    public static void postImproveFeel(String key, int partyid, int studentid, String title, String feel, String imgs, int recordid, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.post().url("http://app.api-host.example/ApiService" + TaskUrl.getImprovePartyRecordUrl(partyid, studentid)).
                addParam("key", key).addParam("title", title).addParam("feel", feel).addParam("imgs", imgs)
                .addParam("progress", "3").addParam("recordid", recordid + "").build().
                execute(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("获取数据异常");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ReadpartyRecord record = GsonResolver.resolverNetObject(response.body().string(), ReadpartyRecord.class, new GsonResolver.ClassJsonDeserializer[0]);
                            listener.success(record);
                        } else {
                            response.close();
                        }
                    }
                });
    }

    /**
     * Progress "4" on the shared record URL and the only one of the five with a fail listener:
     * both transport errors and non-2xx replies reach failListener, so the caller always hears
     * back unless parsing throws.
     */
    public static void postImproveDaka(String key, int partyid, int studentid, String feel, int recordid, final GsonResolver.OnObjectListener successListener, final GsonResolver.OnFailListener failListener) {
        OkHttpHandler.post().url("http://app.api-host.example/ApiService" + TaskUrl.getImprovePartyRecordUrl(partyid, studentid)).
                addParam("key", key).addParam("feel", feel).addParam("progress", "4")
                .addParam("recordid", recordid + "").build().
                execute(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.log("获取数据异常");
                        failListener.fail();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            ReadpartyRecord record = GsonResolver.resolverNetObject(response.body().string(), ReadpartyRecord.class, new GsonResolver.ClassJsonDeserializer[0]);
                            successListener.success(record);
                        } else {
                            response.close();
                            failListener.fail();
                        }
                    }
                });
    }

    /**
     * Lists one student's records within a party, using the same ReadpartyRecord list token as the
     * other record calls.
     */
    public static void getPartyStudentRecordList(String key, int partyid, int studentid, final GsonResolver.OnArrayListListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyStudentRecordListUrl(partyid, studentid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ArrayList<ReadpartyRecord> readpartyRecords = GsonResolver.resolverNetObject(response.body().string(), readPartyRecordList);
                    listener.success(readpartyRecords);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Same as getPartyStudentRecordList but through the all-records URL from TaskUrl; decoding and
     * listener handling are identical.
     */
    public static void getPartyStudentAllRecordList(String key, int partyid, int studentid, final GsonResolver.OnArrayListListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyStudentAllRecordListUrl(partyid, studentid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ArrayList<ReadpartyRecord> readpartyRecords = GsonResolver.resolverNetObject(response.body().string(), readPartyRecordList);
                    listener.success(readpartyRecords);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Gets the book a student is reading in a party as one ReadBook object.
     */
    public static void getPartyStudentBook(String key, int partyid, int studentid, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyStudentBookUrl(partyid, studentid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ReadBook readBook = GsonResolver.resolverNetObject(response.body().string(), ReadBook.class, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(readBook);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Runs a public book search by ISBN synchronously: execute() blocks the calling thread until
     * the reply arrives, so this must not be called from a thread that cannot block.
     */
    public static void getDouBanBook(String isbn, GsonResolver.OnStringListener listener) {
        try {
            // The ISBN is appended to the query as is, without URL encoding, so it should contain
            // only characters allowed in a query string.
            String url = "https://api.douban.com/v2/book/search?q=" + isbn;
            // A fresh OkHttpClient is built on every call, so no connection pool or settings are
            // shared with OkHttpHandler's requests.
            OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            // The body is read before the status check, which also closes it; on a non-2xx reply
            // the text is dropped and the listener is not called.
            String json = response.body().string();
            if (response.isSuccessful()) {
                listener.success(json);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传书的信息（可上传豆瓣抓取的或者手动填写的）
     */
    public static void postReadBook(String key, String isbn, String json, final GsonResolver.OnObjectListener listener, final GsonResolver.OnFailListener failListener, String type) {
        // The target URL is chosen by ISBN; the builder is kept in a variable so that one of two
        // optional fields can be added before it is built.
        RequestBuilder builder = OkHttpHandler.post().url("http://app.api-host.example/ApiService" + TaskUrl.getPostReadBookUrl(isbn)).
                addParam("key", key);
        // type decides the form field name for the same json payload: "douban" sends it as douban,
        // "hand" as hand, and any other value sends only the key. A null type throws
        // NullPointerException here, before any request is made.
        if (type.equals("douban")) {
            builder.addParam("douban", json);
        } else if (type.equals("hand")) {
            builder.addParam("hand", json);
        }
        builder.build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
                failListener.fail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On 2xx the server's saved ReadBook is passed on; on an HTTP error the response
                // is closed and failListener is called, and transport errors also reach
                // failListener.
                if (response.isSuccessful()) {
                    ReadBook readBook = GsonResolver.resolverNetObject(response.body().string(), ReadBook.class, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(readBook);
                } else {
                    response.close();
                    failListener.fail();
                }
            }
        });
    }

    /**
     * Lists the ReadbookRecord entries for one book, student and party; note that TaskUrl gets the
     * ids in the order bookid, studentid, partyid, which differs from this method's parameter
     * order.
     */
    public static void getPartyStudentBookRecordList(String key, int bookid, int partyid, int studentid, final GsonResolver.OnArrayListListener listListener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getPartyStudentBookRecordListUrl(bookid, studentid, partyid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ArrayList<ReadbookRecord> records = GsonResolver.resolverNetObject(response.body().string(), readBookRecordList, new GsonResolver.ClassJsonDeserializer[0]);
                    listListener.success(records);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Student-side counterpart of getTeachertWeekAndPartyRank: it uses the same URL and the same
     * decoding but adds studentid as a query parameter.
     */
    public static void getStudentWeekAndPartyRank(String key, int studentid, int partyid, String type, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getWeekAndPartyRankUrl(partyid, type)).
                addParam("key", key).addParam("studentid", studentid + "").build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    RankData<PartyRankBean> rankData = GsonResolver.resolverNetObject(response.body().string(), partyRankBean, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(rankData);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Student-side counterpart of getTeacherAllRankByType: same URL from type, plus studentid as a
     * parameter.
     */
    public static void getStudentAllRankByType(String key, int studentid, String type, final GsonResolver.OnObjectListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getAllRankByTypeUrl(type)).
                addParam("key", key).addParam("studentid", studentid + "").build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    RankData<PartyRankBean> rankData = GsonResolver.resolverNetObject(response.body().string(), partyRankBean, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(rankData);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Lists a student's records across parties, selected only by studentid in the URL.
     */
    public static void getReadPartyStudentRecordList(String key, int studentid, final GsonResolver.OnArrayListListener listener) {
        OkHttpHandler.get().url("http://app.api-host.example/ApiService" + TaskUrl.getReadPartyStudentRecordListUrl(studentid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ArrayList<ReadpartyRecord> readpartyRecords = GsonResolver.resolverNetObject(response.body().string(), readPartyRecordList);
                    listener.success(readpartyRecords);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Unlike most methods, the URL is taken whole from TaskUrl with no ApiService base prepended,
     * so that helper must return an absolute URL.
     */
    public static void getReadPartyStudentAllBooks(String key, int studentid, final GsonResolver.OnArrayListListener listener) {
        OkHttpHandler.get().url(TaskUrl.getReadPartyStudentAllBooks(studentid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    ArrayList<ReadpartyBook> readpartyBooks = GsonResolver.resolverNetObject(json, readPartyBookList, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(readpartyBooks);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Also uses TaskUrl's result as the complete URL; the history book list decodes into
     * ReadpartyBook elements with the same token as getReadPartyStudentAllBooks.
     */
    public static void getHistoryBookList(String key, int studentid, int partyid, final GsonResolver.OnArrayListListener listener) {
        OkHttpHandler.get().url(TaskUrl.getHistoryBookListUrl(studentid, partyid)).
                addParam("key", key).build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    ArrayList<ReadpartyBook> readpartyBooks = GsonResolver.resolverNetObject(json, readPartyBookList, new GsonResolver.ClassJsonDeserializer[0]);
                    listener.success(readpartyBooks);
                } else {
                    response.close();
                }
            }
        });
    }


    /**
     * Reports a share of a party: the path is built from the base with RequestBuilder.tier calls
     * rather than a TaskUrl helper, and no key parameter is sent.
     */
    public static void postShareParty(int partyid) {
        OkHttpHandler.post().url("http://app.api-host.example/ApiService").tier("party").tier(partyid).tier("share")
                .build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is never read, so the response is closed at once; the result is only
                // logged and there is no listener to notify.
                response.close();
                if (response.isSuccessful()) {
                    LogUtil.log("response.isSuccessful()");
                } else {
                    LogUtil.log("response not isSuccessful");
                }
            }
        });
    }


    /**
     * Callback with no payload, used by publishTask to report a 2xx reply.
     */
    public interface OnListener {
        public void success();
    }

    /**
     * Callback with a raw ArrayList, used by getTeacherPartyList and getModuleList; the element
     * type depends on the call, so callers must know which one they made.
     */
    public interface OnListListener {
        public void success(ArrayList t);
    }
}
