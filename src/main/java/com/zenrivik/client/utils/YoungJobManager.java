/*
 * Builds the app's persistent job queue on JobManager. Each job has its dependencies injected from
 * the application graph, and stored jobs are written and read as UTF-8 JSON through Gson. Library
 * logging goes to Timber, and the pool runs between zero and three consumers.
 */
package com.zenrivik.client.utils;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.path.android.jobqueue.BaseJob;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;
import com.path.android.jobqueue.log.CustomLogger;
import com.path.android.jobqueue.persistentQueue.sqlite.SqliteJobQueue;
import com.zenrivik.client.base.GraphRetriever;
import com.zenrivik.client.utils.jobs.PostFeedJob;

import hugo.weaving.DebugLog;

import java.io.IOException;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton public class YoungJobManager extends JobManager {

  public YoungJobManager(final Context context, final Gson gson) {
    super(context, new Configuration.Builder(context).injector(new DependencyInjector() {
      @Override public void inject(BaseJob job) {
        // Each job passed to the injector gets its fields from the graph that GraphRetriever
        // returns for this context.
        GraphRetriever.getGraph(context).inject(job);
      }
    }).jobSerializer(new SqliteJobQueue.JobSerializer() {
      @Override @DebugLog public byte[] serialize(Object object) throws IOException {
        // When Strings.isNullOrEmpty rejects the JSON text, an empty array is stored instead.
        return !Strings.isNullOrEmpty(gson.toJson(object)) ? gson.toJson(object).getBytes(Charsets.UTF_8) : new byte[0];
      }

      @SuppressWarnings("unchecked") @Override @DebugLog
      public <T extends BaseJob> T deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        // Decodes with UTF-8 to match the bytes written by serialize.
        String json = new String(bytes, Charsets.UTF_8);

        new TypeToken<PostFeedJob>() {
        }.getType();

        // Every stored job is read back as a PostFeedJob, so only that class round-trips. Text
        // rejected by Strings.isNullOrEmpty yields null, matching the empty array written above.
        return (T) (!Strings.isNullOrEmpty(json) ? gson.fromJson(json, PostFeedJob.class) : null);
      }
    }).customLogger(new CustomLogger() {
      @Override public boolean isDebugEnabled() {
        // Debug lines from the queue reach Timber only while Constants.isDebug returns true.
        return Constants.isDebug();
      }

      @Override public void d(String text, Object... args) {
        Timber.d(text, args);
      }

      @Override public void e(Throwable t, String text, Object... args) {
        Timber.e(t, text, args);
      }

      @Override public void e(String text, Object... args) {
        Timber.e(text, args);
      }
    }).minConsumerCount(0).maxConsumerCount(3).loadFactor(3).consumerKeepAlive(120).build());
  }
}
