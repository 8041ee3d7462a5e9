/*
 * Outcome of a call from the web page: Success or Failure.
 */
package com.pellalix.web.alcedo.model

enum class AlcedoStatus { Success, Failure }
