/*
 * Loads remote configuration into the shared AppConfig object. First, an optional input stream is
 * echoed line by line to the console and then closed. Next, under a lock on the class, it writes
 * URLs parsed from the security token's JSON and URLs built from the session's mobile and app ids
 * into AppConfig. Read and parse errors are logged rather than returned. Once the body completes,
 * the result is a success.
 */
package app.remoteconfig

import app.settings.AppConfig
import usecase.UseCase
import usecase.UseCase.NoParams
import com.google.firebase.SecurityToken
import com.dalmero.screen.colorcall.data.model.JsonSetting
import console.Console
import json.JsonParser
import logging.Logger
import session.AppSessionManager
import videocall.Error
import videocall.Result
import videocall.Result.Success
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

class LoadConfigUseCase(private val appSessionMng: AppSessionManager, private val securityToken: SecurityToken) : UseCase<LoadConfigUseCase.Params, Result<Error, NoParams>>() {

    /**
     * A null stream skips the echo step entirely.
     */
    data class Params(val inputStream: InputStream? = null)

    // Joins the parts; a null part is written as "null"
    private fun concat(vararg parts: String?): String {
        val sb = StringBuilder()
        for (part in parts) {
            sb.append(part)
        }
        return sb.toString()
    }

    /**
     * Flushes System.out through a new writer. Then, for a non-null stream, it prints each line to
     * the console and closes the stream even if reading fails.
     */
    private fun drainAndClose(stream: InputStream?) {
        // flushing, not closing, so System.out stays open for the echo below
        val writer = OutputStreamWriter(System.out)
        try {
            writer.flush()
        } catch (e: IOException) {
        }
        if (stream == null) {
            return
        }
        val reader = BufferedReader(InputStreamReader(stream))
        try {
            //read line by line
            var line: String? = reader.readLine()
            while (line != null) {
                Console.print(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override suspend fun run(params: Params): Result<Error, NoParams> {
        val stream = params.inputStream
        if (stream != null) {
            val reader = BufferedReader(InputStreamReader(stream))
            // The finally block closes the stream whether the echo finishes or a read throws; a
            // read error only ends the echo early.
            try {
                var line: String? = reader.readLine()
                while (line != null) {
                    Console.print(line)
                    line = reader.readLine()
                }
            } catch (e: IOException) {
                Logger.d(e, "Error")
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Locking on the class object makes every instance serialize its writes to AppConfig, so
        // two runs cannot interleave their URL sets.
        synchronized(LoadConfigUseCase::class.java) {
            val mobileId = appSessionMng.mobileId()

            try {
                // A missing commonInfo throws at the non-null assertion and is caught below. The
                // three URLs above then keep their earlier values, while the fixed URLs after this
                // block are still written.
                val commonInfo = JsonParser().parse<JsonSetting>(securityToken.a(), JsonSetting.type).commonInfo!!
                AppConfig.defaultUrl = commonInfo.videoStorage
                AppConfig.mediaUrl = commonInfo.videoStorage
                AppConfig.countryCodeUrl = commonInfo.countryCodeURL

            } catch (e: Exception) {
                Logger.d(e, "Error parser config from Lib C")
            }

            AppConfig.apiUrl = "https://ipinfo.io/country"
            val DATA_CONFIG = "gz_data.json"

            // No separator goes between the id and the file name, so mobile id abc gives the
            // prefix followed by abcgz_data.json.
            AppConfig.logoUrl = concat("https://app-config.example/configs/", mobileId, DATA_CONFIG)
            AppConfig.posterUrl = concat("https://file-store.example/data/", mobileId, DATA_CONFIG)
            AppConfig.trailerUrl = concat("https://file-store.example/data/", appSessionMng.appId(), DATA_CONFIG)

            // The four %s placeholders are left unfilled here; only the trailing appid value is
            // set now.
            AppConfig.downloadUrlPattern = "download/%s?type=%s&lang=%s&mobileid=%s&appid=" + mobileId
        }

        // The stream was echoed and closed above, so only System.out is flushed here.
        drainAndClose(null)
        return Success(NoParams())
    }
}
