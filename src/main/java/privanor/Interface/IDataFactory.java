/*
 * Contract for a data source that caches data, clears cached and in-memory data, takes a Context,
 * and returns lists of Classgrounp and Work.
 */
package privanor.Interface;

import android.content.Context;

import java.util.ArrayList;

import privanor.Bean.Classgrounp;
import privanor.Bean.Work;

public interface IDataFactory {
    void clearAllCacheData();

    void cacheAllData();

    void clearAllMemoryData();

    void setContext(Context context);

    ArrayList<Classgrounp> getClassgrounps();

    ArrayList<Work> getSubmitWorks();
}
