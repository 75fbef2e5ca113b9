/*
 * Forwards weather data to a holder, which must be a CategoryViewHolder.
 */
package np.com.androidtv.ui.update

import androidx.recyclerview.widget.RecyclerView
import weather.WeatherInfo

internal fun RecyclerView.ViewHolder.updateWeatherCard(data: WeatherInfo)	= (this as CategoryViewHolder).updateWeather(data)
