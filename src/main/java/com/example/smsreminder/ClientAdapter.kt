/*
 * Displays client events where active rows can be selected and rows already sent today appear
 * dimmed at the end. setClients rebuilds the list, and onBindViewHolder styles each row by its
 * isSent flag. Taps change the selected and isSent fields of the shared ClientEvent objects
 * directly. Each selection change calls onSelectionChanged so the host can re-read the selected
 * clients and counts.
 */
package com.example.smsreminder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ClientAdapter(
    private val onSelectionChanged: () -> Unit,
    /**
     * Callback wywoływany, gdy użytkownik ponownie aktywuje klienta
     * widocznego jako wygaszony (SMS już wysłany).
     */
    private val onClientReactivated: (phone: String, eventTime: Long) -> Unit
) : RecyclerView.Adapter<ClientAdapter.ViewHolder>() {

    /**
     * Holds the same ClientEvent objects the caller passed in, so selection changes made here are
     * also visible through those objects.
     */
    private val clients = mutableListOf<ClientEvent>()

    fun setClients(newClients: List<ClientEvent>) {
        clients.clear()
        // Podziel na aktywne i wysłane — wysłane zawsze na końcu listy
        clients.addAll(newClients.filter { !it.isSent })
        // Filtering keeps the relative order within each group, so input A(sent), B, C(sent), D
        // becomes B, D, A, C.
        clients.addAll(newClients.filter { it.isSent })
        notifyDataSetChanged()
    }

    /** Tylko zaznaczeni klienci z listy aktywnej — bez wysłanych */
    fun getSelectedClients(): List<ClientEvent> = clients.filter { !it.isSent && it.selected }
    /**
     * Both counts ignore sent rows. With 5 clients, 2 of them sent and 1 unchecked, this gives 2
     * and getTotalCount gives 3.
     */
    fun getSelectedCount(): Int = clients.count { !it.isSent && it.selected }
    fun getTotalCount(): Int = clients.count { !it.isSent }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_client, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val client = clients[position]
        val ctx = holder.itemView.context

        if (client.isSent) {
            // Wysłane dzisiaj — wygaszony, z ikoną statusu
            val logs = SentMessageLog.loadToday(ctx)
            // Prefers the newest log entry that matches both the phone and the event start time.
            // If none matches, it falls back to the last entry for that phone, and with no entry
            // at all the status defaults to SENT below.
            val logEntry = logs
                .filter { it.phone == client.phone && it.eventTime == client.startTimeMillis }
                .maxByOrNull { it.timestamp }
                ?: logs.lastOrNull { it.phone == client.phone }

            val status = logEntry?.status ?: SmsStatus.SENT
            val (icon, color) = when (status) {
                SmsStatus.SENT    -> "\u2713 " to ContextCompat.getColor(ctx, R.color.status_sent)
                SmsStatus.PENDING -> "... " to ContextCompat.getColor(ctx, R.color.status_pending)
                SmsStatus.FAILED  -> "\u2717 " to ContextCompat.getColor(ctx, R.color.status_failed)
            }

            holder.tvTitle.text = icon + client.title
            holder.tvTitle.setTextColor(color)
            holder.tvTime.text = client.time
            holder.tvPhone.text = client.displayPhone
            holder.checkbox.visibility = View.GONE
            // Confirmed sends are dimmed more than pending or failed ones, which stay more
            // visible.
            holder.itemView.alpha = if (status == SmsStatus.SENT) 0.45f else 0.75f
            holder.itemView.setBackgroundResource(R.drawable.bg_client_normal)

            // Kliknięcie → ponowna aktywacja
            holder.itemView.setOnClickListener {
                onClientReactivated(client.phone, client.startTimeMillis)
                client.isSent = false
                client.selected = true
                // Rebinds only this row, so it now shows as active and selected but keeps its
                // place among the sent rows until setClients runs again.
                notifyItemChanged(position)
                onSelectionChanged()
            }
        } else {
            // Aktywny klient — standardowy wygląd
            holder.tvTitle.text = client.title
            holder.tvTitle.setTextColor(
                ContextCompat.getColor(ctx, R.color.text_primary)
            )
            holder.tvTime.text = client.time
            holder.tvPhone.text = client.displayPhone
            holder.checkbox.visibility = View.VISIBLE
            holder.itemView.alpha = 1.0f

            // Detaches the listener left by an earlier bind of this recycled view, so setting
            // isChecked does not write into another client's selected flag.
            holder.checkbox.setOnCheckedChangeListener(null)
            holder.checkbox.isChecked = client.selected
            holder.itemView.setBackgroundResource(
                if (client.selected) R.drawable.bg_client_selected else R.drawable.bg_client_normal
            )

            holder.checkbox.setOnCheckedChangeListener { _, isChecked ->
                client.selected = isChecked
                holder.itemView.setBackgroundResource(
                    if (isChecked) R.drawable.bg_client_selected else R.drawable.bg_client_normal
                )
                onSelectionChanged()
            }

            holder.itemView.setOnClickListener {
                client.selected = !client.selected
                // Because the value changes, this also fires the checkbox listener set above,
                // which reapplies the same state and calls onSelectionChanged as well.
                holder.checkbox.isChecked = client.selected
                holder.itemView.setBackgroundResource(
                    if (client.selected) R.drawable.bg_client_selected else R.drawable.bg_client_normal
                )
                onSelectionChanged()
            }
        }
    }

    override fun getItemCount(): Int = clients.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox:  CheckBox = view.findViewById(R.id.checkbox)
        val tvTitle:   TextView = view.findViewById(R.id.tvTitle)
        val tvTime:    TextView = view.findViewById(R.id.tvTime)
        val tvPhone:   TextView = view.findViewById(R.id.tvPhone)
    }
}
