/*
 * Sends JSON strings as POST requests to two endpoints under the configured base URL and passes
 * either the parsed reply or the Fuel error to the caller's callbacks. Each suspend function sets
 * a JSON content-type header, awaits the response with a Gson-backed deserializer, logs the whole
 * response triple, and then branches on the result. The TypeToken subclasses give Gson the full
 * generic reply types, which a plain class literal would lose.
 */
package com.obrerex.ubt

import app.config.AppEnv
import app.ubt.UbtLogger
import app.ubt.model.UbtClientResult
import app.ubt.model.UbtResponse
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.awaitResponseResult
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

object UbtNetHelper {

    /**
     * The subclass records UbtResponse<UbtClientResult> with its type argument, so Gson can
     * rebuild the nested generic type.
     */
    class ClientResultType : TypeToken<UbtResponse<UbtClientResult>>()

    suspend fun client(
        params: String, success: (UbtResponse<UbtClientResult>) -> Unit, failed: (FuelError) -> Unit
    ) {
        "${AppEnv.getInstance().baseUrl}/ubt/api/client".httpPost().header("content-type", "application/json;charset=utf-8").body(params).awaitResponseResult(ClientDeserializer(Gson())).apply {
            UbtLogger.log(toString())
            // third is the Result in the (request, response, result) triple, so exactly one of the
            // two callbacks runs per call.
            when (third) {
                is Result.Success -> {
                    success((third as Result.Success<UbtResponse<UbtClientResult>>).value)
                }
                is Result.Failure -> {
                    UbtLogger.log("response error : "+(third as Result.Failure<FuelError>).error.toString())
                    failed((third as Result.Failure<FuelError>).error)
                }
            }
        }
    }

    /**
     * Same token pattern as above, but an event reply carries a plain string payload.
     */
    class EventResultType : TypeToken<UbtResponse<String>>()

    suspend fun sendEvent(
        params: String, success: (UbtResponse<String>) -> Unit, failed: (FuelError) -> Unit
    ) {
        "${AppEnv.getInstance().baseUrl}/ubt/api/event".httpPost().body(params).header("content-type", "application/json;charset=utf-8").awaitResponseResult(EventDeserializer(Gson())).apply {
            UbtLogger.log(toString())
            when (third) {
                is Result.Success -> {
                    success((third as Result.Success<UbtResponse<String>>).value)
                }
                is Result.Failure -> {
                    UbtLogger.log("response error : "+(third as Result.Failure<FuelError>).error.toString())
                    failed((third as Result.Failure<FuelError>).error)
                }
            }
        }
    }

    class ClientDeserializer(private val gson: Gson) :
        ResponseDeserializable<UbtResponse<UbtClientResult>> {
        override fun deserialize(reader: Reader): UbtResponse<UbtClientResult> {
            // A new token object is built on every call, only to read its type.
            return gson.fromJson(reader, ClientResultType().type)
        }
    }

    class EventDeserializer(private val gson: Gson) :
        ResponseDeserializable<UbtResponse<String>> {
        override fun deserialize(reader: Reader): UbtResponse<String> {
            return gson.fromJson(reader, EventResultType().type)
        }
    }
}
